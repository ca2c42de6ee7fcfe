/*
 * Shows a bottom-anchored, full-screen-width menu dialog that lists string items, reports the
 * tapped item and its index, then dismisses itself. The private constructor, reachable only
 * through the Builder, inflates the layout and fills the title, list and cancel button; onCreate
 * then attaches that view, pins the window to the bottom and sets its enter animation. The cancel
 * button dismisses without calling the listener.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DensityUtils;

/**
 * 选择菜单对话框
 * 底部样式
 * 显示Item列表，回调选中的Item及其下标
 * 类似IOS中的选择菜单
 * */

public class TbcMenuDialog extends Dialog {
	
	private Context mContext;
	
	private String mTitle;
	
	private String[] mItems;
	
	private ItemSelectedListener mItemSelectedListener;
	
	private View dialogView;	
	
	/**
	 * Uses the default dialog theme, unlike TbcDialog which takes a theme from its Builder.
	 */
	private TbcMenuDialog(Context context, String title, String[] items, ItemSelectedListener itemSelectedListener) {
		super(context);
		this.mContext = context;
		this.mTitle = title;
		this.mItems = items;
		this.mItemSelectedListener = itemSelectedListener;
		this.dialogView = LayoutInflater.from(context).inflate(R.layout.app_menu_dialog, null);
		initComponents();
	}
	private void initComponents() {
		//初始化title
		setTilte(mTitle);
		//初始化item列表
		initItemList(mItems, mItemSelectedListener);
		//初始化取消按钮
		setOnCancelClick();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题
		setContentView(dialogView);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full screen width so the menu spans edge to edge.
		lp.width = DensityUtils.getScreenWidth(mContext);
		window.setAttributes(lp);
		// 设置显示动画
		window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
	}
	
	private void setTilte(String title) {
		TextView titleTv = (TextView)dialogView.findViewById(R.id.app_menu_title);
		// The title shows only when StringUtils.isNotEmpty accepts it, otherwise its view is
		// hidden.
		if(StringUtils.isNotEmpty(title)) {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		}else {
			titleTv.setVisibility(View.GONE);
		}
	}
	
	private void setOnCancelClick() {
		Button cancelBtn = (Button)dialogView.findViewById(R.id.app_menu_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TbcMenuDialog.this.dismiss(); //取消按钮点击，退出弹出框
			}
		});
	}
	
	private void initItemList(final String[] items,final ItemSelectedListener itemSelectedListener) {
		ListView itemListView = (ListView)dialogView.findViewById(R.id.app_menu_item_listview);
		// Items appear in array order in the list item layout's title view, so the clicked
		// position indexes straight into items.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,R.layout.tbc_menu_dialog_list_item,R.id.tbc_menu_dialog_list_item_title,items);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener runs before dismiss, while the dialog is still showing.
				itemSelectedListener.itemSelected(items[position], position);
				TbcMenuDialog.this.dismiss(); //点击后退出弹出框
			}
			
		});
	}
	
	public interface ItemSelectedListener {
        void itemSelected(String item,int position);
    }
	
	public static final class Builder {
    	
		private Context context;
		private String title;
		private String[] items;
		private ItemSelectedListener itemSelectedListener;

		public Builder context(Context context) {
            this.context = context;
            return this;
        }
		
		public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder items(String...items) {
            this.items = items;
            return this;
        }
        
        public Builder itemSelectedListener(ItemSelectedListener itemSelectedListener) {
        	this.itemSelectedListener = itemSelectedListener;
            return this;
        }
        
        /**
         * A title left unset reaches setTilte as null and hides the title view.
         */
        public TbcMenuDialog build() {
             return new TbcMenuDialog(context, title, items, itemSelectedListener);
        }
        
    }
}

/*
 * A bottom-sheet dialog listing the groups (enterprises) the user has joined, plus the user's
 * personal column, for choosing where to share. The Builder assembles the list when context() is
 * called: the enterprise list comes from UserCenterUtil, and the user's column, if there is one,
 * is put first as an MsEnterpriseSetting with a columnId. The private constructor hands the list
 * to a SocietyListAdapter inside a height-capped MaxListView. Tapping a row passes that entry to
 * ItemSelectedListener and closes the dialog.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.comp.scrollview.MaxListView;
import com.galmetra.android.mc.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @className SocietySelectDialog
* @description 显示加入的圈子(企业)及个人专栏的选择对话框
*/
public class SocietySelectDialog extends Dialog {

	private Context mContext;
	private View dialogView;
	private String mTitle;
	private List<MsEnterpriseSetting> mItems;
	private ItemSelectedListener mItemSelectedListener;
	
	public interface ItemSelectedListener{
		/**
		*@description 点击列表项后事件
		*@param enterpriseSetting 选中的圈子(企业)或专栏
		*/
		void onItemSelected(MsEnterpriseSetting enterpriseSetting);
	}
	
	/**
	 * Private, so instances come only from the Builder. super(context) uses the context's default
	 * dialog theme, not a chosen one.
	 */
	private SocietySelectDialog(Context context, String title, 
			List<MsEnterpriseSetting> enterpriseSettingList, ItemSelectedListener itemSelectedListener) {
		super(context);
		mContext = context;
		mTitle = title;
		mItems = enterpriseSettingList;
		mItemSelectedListener = itemSelectedListener;
		// Inflated here so initItemList can set up the list before onCreate runs.
		dialogView = LayoutInflater.from(context).inflate(R.layout.harvest_society_select_dialog, null);
		
		initComponents();
	}
	
	private void initComponents() {
		initItemList(mItems, mItemSelectedListener);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wmp = window.getAttributes();
        wmp.width = DensityUtils.getScreenWidth(mContext);
        window.setAttributes(wmp);
        window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
	}
	
	private void setTilte(String title) {
		
	}
	
	private void setOnCancelClick() {
		
	}
	
	private void initItemList(final List<MsEnterpriseSetting> items, 
			final ItemSelectedListener itemSelectedListener) {
		MaxListView itemListView = (MaxListView) dialogView.findViewById(R.id.havest_society_dialog_listview);
		// The list is capped at half the screen height, so long lists scroll inside the sheet
		// instead of pushing it off screen.
		itemListView.setMaxHeight(DensityUtils.getScreenHeight(mContext) / 2);
		// The adapter and the click handler share the same items list, so the click position
		// indexes the entry that row shows.
		SocietyListAdapter adapter = new SocietyListAdapter(items, mContext);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is called without a null check, so the Builder must be given one
				// before any row can be tapped.
				itemSelectedListener.onItemSelected(items.get(position));
				SocietySelectDialog.this.dismiss();
			}
		});
	}
	
	public static final class Builder {
		
		private Context context;
		private String title;
		private List<MsEnterpriseSetting> items;
		private ItemSelectedListener itemSelectedListener;
		
		public Builder context(Context context) {
			this.context = context;
            // Items are gathered at this call, not in build, so context() must be called, and data
            // that changes afterwards is not picked up.
            items = getItems();
            return this;
        }
		
		public Builder title(String title) {
			this.title = title;
			return this;
		}
		
		public Builder itemSelectedListener(ItemSelectedListener itemSelectedListener) {
			this.itemSelectedListener = itemSelectedListener;
			return this;
		}
		
		public SocietySelectDialog build() {
            return new SocietySelectDialog(context, title, items, itemSelectedListener);
        }

        /**
         * Starts from the enterprise list, or an empty list if that is null, and then puts the
         * user's column at index 0. For two joined groups plus a column, the rows are column,
         * group 1, group 2.
         */
        private List<MsEnterpriseSetting> getItems() {
            List<MsEnterpriseSetting> items = new ArrayList<MsEnterpriseSetting>();
            List<MsEnterpriseSetting> enterpriseSettingList = UserCenterUtil.getRelIndustryAndCorpListWithoutDefault();
            if (enterpriseSettingList != null) {
                items.addAll(enterpriseSettingList);
            }
            ColumnInfo userColumn = MainApplication.getUserColumn();
            // The copied columnId is what makes SocietyListAdapter draw this entry as a column,
            // with the suffix and the column placeholder.
            MsEnterpriseSetting column = new MsEnterpriseSetting();
            if (userColumn != null) {
                column.setCorpCode(userColumn.getColumnCorpCode());
                column.setEnterpriseName(userColumn.getColumnName());
                column.setFileUrl(userColumn.getFileUrl());
                column.setColumnId(userColumn.getColumnId());
                items.add(0, column);
            }
            return items;
        }
	}

}

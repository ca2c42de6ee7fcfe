/*
 * Shows a dialog with an optional title, optional content text and a row of equal-width buttons
 * whose labels come from strings, resource ids or both. The Builder gathers these values and picks
 * a shadow or no-shadow theme. The constructor inflates the layout and fills every part at once,
 * so the view is complete before onCreate sets it as content and sizes the window to 80% of screen
 * width. Each part is hidden when neither its string nor its resource id is given, and taps report
 * the label, its index within its own list and the dialog to BtnSelectListener.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.mc.util.DensityUtils;

/**
 * 公共对话框
 *
 * 通过Builder构建，标题、内容和按钮均可使用字符串或资源id。
 */
public class TbcDialog extends Dialog {
	
	private Context mContext;
	
	private String mTitle;
	private String mContent;
	
	/**
	 * Button labels as strings; these buttons are added before any resource-id buttons.
	 */
	private String[] mBtnTextList;
	
	/**
	 * Button labels as string resource ids, added after the string buttons.
	 */
	private int[] mBtnTextResIdList;
	
	private BtnSelectListener mBtnSelectListener;
	
	private View dialogView;
	
	/**
	 * Title string resource id; 0 means none.
	 */
	private int mTitleResId;
	
	private int mContentResId;
		
	public TbcDialog(Context context, int theme,String title,int titleRedId, String content, int contentResId,String[] btnTextList,int[] btnTextResIdList, BtnSelectListener btnSelectListener) {
		super(context, theme);
		this.mContext = context;
		this.mTitle = title;
		this.mTitleResId = titleRedId;
		this.mContent = content;
		this.mContentResId = contentResId;
		this.mBtnTextList = btnTextList;
		this.mBtnTextResIdList = btnTextResIdList;
		this.mBtnSelectListener = btnSelectListener;
		// Inflated without a parent, so the view is only attached by setContentView in onCreate.
		this.dialogView = LayoutInflater.from(context).inflate(com.galmetra.android.kxtx.R.layout.app_dialog, null);
		initComponents();
	}

	/**
	 * Runs from the constructor, so all views are filled before the dialog is shown.
	 */
	private void initComponents() {
		//初始化title
		setTitle(mTitle,mTitleResId);
		//初始化内容
		setContent(mContent,mContentResId);
		//初始化按钮列表
		setButtons(mBtnTextList,mBtnTextResIdList,mBtnSelectListener);
	}

	private void setTitle(String title,int titleResId) {
		RelativeLayout titleLayout = (RelativeLayout)dialogView.findViewById(R.id.app_dialog_title_layout);
		TextView titleText = (TextView)dialogView.findViewById(R.id.app_dialog_title_tv);
		// The title row is hidden only when both sources are absent; when both are given, the
		// resource id is applied second and its text wins.
		if(title==null&&titleResId==0) {
			titleLayout.setVisibility(View.GONE);
		}else {
			titleLayout.setVisibility(View.VISIBLE);
			if(title!=null){
				titleText.setText(title);
			}
			if(titleResId!=0){
				titleText.setText(titleResId);
			}

		}
	}

	private void setContent(String content,int contentResId) {
		TextView contentTv = (TextView)dialogView.findViewById(R.id.app_dialog_content_tv);
		// Same rule as the title: hidden with neither source, and the resource id text wins when
		// both are set.
		if(content==null&&contentResId==0) {
			contentTv.setVisibility(View.GONE);
		}else {
			contentTv.setVisibility(View.VISIBLE);
			if(content!=null) {
				contentTv.setText(content);
			}
			if(contentResId!=0) {
				contentTv.setText(contentResId);
			}
		}
	}
	
	private void setButtons(String[] btnTextList,int[] btnTextResIdList,final BtnSelectListener btnSelectListener) {
		LinearLayout btnLayout = (LinearLayout)dialogView.findViewById(R.id.app_dialog_btn_layout);
		// The row is hidden only when both arrays are null; an empty non-null array shows the row
		// with no buttons.
		if(btnTextList==null&& btnTextResIdList ==null) {
			btnLayout.setVisibility(View.GONE);
		}else {
			btnLayout.setVisibility(View.VISIBLE);
			//来自String字符串
			if(btnTextList !=null) {
				for(int i=0;i< btnTextList.length;i++) {
					final String btnText = btnTextList[i];
					final int position = i;
					Button btn = new Button(mContext);
					// Width 0 with weight 1 splits the row equally among all buttons of both
					// lists.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
					lp.weight = 1;
					btn.setLayoutParams(lp);
					btn.setGravity(Gravity.CENTER);
					btn.setTextColor(ResourcesUtils.getColor(R.color.app_dialog_btn_text_color));
					btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourcesUtils.getDimen(R.dimen.mc_sp_16));
					btn.setBackgroundColor(ResourcesUtils.getColor(R.color.trans));
					btn.setText(btnText);
					btn.setClickable(true);
					// String buttons leave dismissing to the listener, which receives the dialog
					// for that.
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(btnSelectListener!=null) {
								btnSelectListener.itemSelected(btnText,position,TbcDialog.this);
							}
						}
					});
					btnLayout.addView(btn);
					// A 2 px divider follows every button but the last of this list, so three
					// buttons give two dividers; none is placed between the string group and the
					// resource group.
					if(i!= btnTextList.length-1) {
						View divider = new View(mContext);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.MATCH_PARENT);
						divider.setLayoutParams(layoutParams);
						divider.setBackgroundColor(ResourcesUtils.getColor(R.color.app_dialog_divider_color));
						btnLayout.addView(divider);
					}
				}
			}
			//来自资源文件字符串
			if(btnTextResIdList !=null) {
				for(int i=0;i< btnTextResIdList.length;i++) {
					final int resId = btnTextResIdList[i];
					// Index counts from 0 within the resource list, so it repeats indices already
					// used by string buttons when both lists are set.
					final int position = i;
					Button btn = new Button(mContext);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
					lp.weight = 1;
					btn.setLayoutParams(lp);
					btn.setGravity(Gravity.CENTER);
					btn.setTextColor(ResourcesUtils.getColor(R.color.app_dialog_btn_text_color));
					btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourcesUtils.getDimen(R.dimen.mc_sp_16));
					btn.setBackgroundColor(ResourcesUtils.getColor(R.color.trans));
					//设置显示字符串
					btn.setText(resId);
					btnLayout.addView(btn);
					//设置点击事件
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(btnSelectListener!=null) {
								// The resource id is resolved to text so the listener gets a label
								// string, as for string buttons; the dialog is then dismissed
								// after the callback.
								btnSelectListener.itemSelected(ResourcesUtils.getString(resId), position,TbcDialog.this);
							}
							//点击后关闭Dialog
							TbcDialog.this.dismiss();
						}
					});
					//设置分隔线
					if(i!= btnTextResIdList.length-1) {
						View divider = new View(mContext);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.MATCH_PARENT);
						divider.setLayoutParams(layoutParams);
						divider.setBackgroundColor(ResourcesUtils.getColor(R.color.app_dialog_divider_color));
						btnLayout.addView(divider);
					}
				}
			}
		}
	}
	
	/**
	 * Receives the tapped button's label, its index within its own list and the dialog so the
	 * listener can dismiss it.
	 */
	public interface BtnSelectListener {
        void itemSelected(String btnText,int btnPosition, Dialog dialog);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, which is why this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题
		setContentView(dialogView);
		
//		获取Dialog所在的窗体 
		Window window = getWindow();
//		设置Dialog的宽度 
		WindowManager.LayoutParams lp = window.getAttributes();
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		// Dividing by 1.25 gives 80% of screen width: a 1080 px screen gives 864 px.
		lp.width = (int)(screenWidth / 1.25);
		window.setAttributes(lp);
		
	}
	
	public static final class Builder {
    	
    	private BtnSelectListener btnSelectListener;
    	private Context context;
    	private String title;
    	private int titleResId;
    	private String content;
    	private int contentResId;
    	private String[] btnTextList;
    	private int[] btnTextResIdList;

    	/**
    	 * Defaults to true, so build uses the shadow theme unless setShadow(false) is called.
    	 */
    	private boolean isShadowEnable = true;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

		/**
		 * Setting both a string and a resource id keeps both; the dialog then shows the resource
		 * text.
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int titleResId) {
			this.titleResId = titleResId;
			return this;
		}

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        
		public Builder setContent(int contentResId) {
			this.contentResId = contentResId;
			return this;
		}

        public Builder setBtnList(String...btnText) {
            this.btnTextList = btnText;
            return this;
        }
        
        public Builder setBtnList(int...btnTextResIdList) {
        	this.btnTextResIdList = btnTextResIdList;
            return this;
        }
        
        public Builder setBtnSelectListener(BtnSelectListener btnSelectListener) {
        	this.btnSelectListener = btnSelectListener;
            return this;
        }
        
        public Builder setShadow(boolean isshadowEnable) {
        	this.isShadowEnable = isshadowEnable;
        	return this;
        }

        /**
         * Each call builds a new dialog from the values held at that moment.
         */
        public TbcDialog build() {
        	 int style = isShadowEnable ? R.style.app_dialog_with_shadow_theme : R.style.app_dialog_no_shadow_theme; 
             return new TbcDialog(context, style, title, titleResId, content, contentResId, btnTextList, btnTextResIdList, btnSelectListener);
        }
        
    }
}

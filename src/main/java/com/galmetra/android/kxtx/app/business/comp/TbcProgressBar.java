/*
 * Shows the progress layout with an optional message, built through a Builder that always applies
 * the no-shadow dialog theme. The message is set once in the constructor and hidden when
 * StringUtils.isEmpty reports it empty.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 替换转圆圈
 * 
 * 通过Builder构建，可选显示提示文字
 */
public class TbcProgressBar extends Dialog {

	private View progressView;
	
	private String mMessage;
	
	/**
	 * The view is inflated and filled here; onCreate only attaches it.
	 */
	public TbcProgressBar(Context context, int theme, String message) {
		super(context, theme);
		this.progressView = LayoutInflater.from(context).inflate(R.layout.app_progress_bar, null);
		this.mMessage = message;
		initComponents();
	}
	
	private void initComponents() {
		setMessage(mMessage);
	}
	
	private void setMessage(String message) {
		TextView messageTv = (TextView)progressView.findViewById(R.id.app_progress_bar_title);
		if(StringUtils.isEmpty(message)) {
			messageTv.setVisibility(View.GONE);
		}else {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(message);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(progressView);
	}
	
	public static final class Builder {
    	
    	private Context context;
    	private String message;
    	
    	/**
    	 * Supplies the context that build hands to the dialog constructor.
    	 */
    	public Builder createOn(Context context) {
            this.context = context;
            return this;
        }
    	
    	public Builder setMessage(String message) {
        	this.message = message;
            return this;
        }
    	
    	public TbcProgressBar build() {
             return new TbcProgressBar(context,R.style.app_dialog_no_shadow_theme, message);
        }
    }
}

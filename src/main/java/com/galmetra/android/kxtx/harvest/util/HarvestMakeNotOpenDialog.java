/*
 * A dialog anchored at the bottom of the screen that shows a fixed "not open yet" layout with one
 * close button. The constructor inflates the layout and wires the button before the dialog is
 * shown. onCreate then installs that view, removes the title bar and stretches the window to the
 * full screen width with a bottom-entry animation. The Builder only collects a context and a theme
 * and passes them to the constructor.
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
import android.widget.ImageView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.util.DensityUtils;

/**
* @className HarvestMakeNotOpenDialog
* @description 收获制作“暂未开放”弹窗
*/
public class HarvestMakeNotOpenDialog extends Dialog {
	
	private Context mContext;
	private View dialogView;
	
	public HarvestMakeNotOpenDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		// The view is inflated in the constructor, not in onCreate, so initComponents can look up
		// the close button before the dialog is first shown.
		dialogView = LayoutInflater.from(context).inflate(R.layout.harvest_make_not_open_dialog, null);
		initComponents();
	}

	private void initComponents() {
		ImageView cancelBtn = (ImageView) dialogView.findViewById(R.id.harvest_make_window_cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HarvestMakeNotOpenDialog.this.dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogView);
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wmp = window.getAttributes();
		// The width is set to the screen width so the sheet spans edge to edge instead of using
		// the theme's narrower dialog width.
		wmp.width = DensityUtils.getScreenWidth(mContext);
		window.setAttributes(wmp);
		window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
	}
	
	public static final class Builder {
		private Context context;
		private int themeId;
		
		public Builder context(Context context) {
			this.context = context;
			return this;
		}
		
		/**
		 * If this is never called, build passes 0, and the Dialog then falls back to its default
		 * theme.
		 */
		public Builder themeId(int themeId) {
			this.themeId = themeId;
			return this;
		}
		
		public HarvestMakeNotOpenDialog build() {
			return new HarvestMakeNotOpenDialog(context, themeId);
		}
	}
	
}

/*
 * Base activity that, on creation, applies a stored global font scale to the resources and then
 * tints the status bar. Subclasses can override setStatusBar to change or skip the tint, and can
 * use initFinishBtn to make any view close the page.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 所有Activity的基类：设置状态栏，提供返回按钮
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置页保存的全局字体大小作为本页的字体缩放
		Configuration config = getResources().getConfiguration();
		// The scale is written into the resources' Configuration and pushed back with
		// updateConfiguration, so sp-sized text in layouts inflated after this call picks it up;
		// 1.0f is passed as the default value.
		config.fontScale = TbcSharedpreferences.get("GLOBAL_TEXT_SIZE", 1.0f);
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		setStatusBar();
	}

	/**
	 * 设置状态栏颜色，默认主题色；不需要的页面重写为空
	 */
	protected void setStatusBar() {
		StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.themeColor));
	}

	/**
	 * 点击后关闭当前页面
	 */
	protected void initFinishBtn(int viewId) {
		// Call this after setContentView, so that the id resolves to a view of the current layout.
		initFinishBtn(findViewById(viewId));
	}

	/**
	 * 点击后关闭当前页面
	 */
	protected void initFinishBtn(View finishBtn) {
		finishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

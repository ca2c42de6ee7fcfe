/*
 * MVP variant of the web screen: it loads the shared layout, puts the subclass header at the top
 * of the container and drives a progress bar from load progress. Its chrome client swaps in
 * full-screen custom views. The activity also acts as the BaseMVPView, showing a modal
 * TbcProgressBar while requests run and toasting errors. On destroy it detaches the presenter so
 * its model and subscriptions are released.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.TbcProgressBar;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class BaseWebViewMVPActivity<P extends BaseMVPPresenter> extends BaseAppCompatActivity implements BaseMVPView {

	//模块布局
	private RelativeLayout tbcWebViewLinearLayout;
	//进度条
	private ProgressBar mProgressBar;
	/**
	 * Created by initPresenter at the end of onCreate, after initWebView, so it is still null
	 * inside initWebView; it is detached in onDestroy.
	 */
	protected P mPresenter;
	private X5WebView mX5WebView;

	protected TbcProgressBar progressBar;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass header is then inserted at index 0 of the container, so initTitleLayout
		// must return a view, since a null child is rejected.
		super.setContentView(R.layout.base_tbc_webview);

		/**动态加载title*/
		tbcWebViewLinearLayout = (RelativeLayout) findViewById(R.id.base_tbc_webview_ll);
		/**
		 * 将initTitleLayout()返回的控件添加到顶部
		 */
		// then add init  title layout
		tbcWebViewLinearLayout.addView(initTitleLayout(), 0);
		/**
		 * 使用默认的进度条显示
		 */
		mX5WebView = ((X5WebView) findViewById(R.id.base_tbc_webview));
		mProgressBar = ((ProgressBar) findViewById(R.id.base_tbc_webview_progressbar));
		//设置进度条
		mX5WebView.setWebChromeClient(new ProgressBarWebChromeClient());
		/**
		 * 初始化Web界面     填充的是
		 *
		 * @see #initWebView(X5WebView)
		 */
		initWebView(mX5WebView);

		/**
		 * 初始化presenter
		 */
		mPresenter = initPresenter();
	}

	/**
	 * 查询网络中
	 */
	@Override public void showProgress() {
		// Dismissing any current dialog first keeps only one showing even when showProgress is
		// called twice.
		hideProgress();
		progressBar = new TbcProgressBar.Builder().createOn(this).build();
		progressBar.show();
	}

	/**
	 * 隐藏进度条
	 */
	@Override public void hideProgress() {
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 显示错误信息
	 *
	 * @param appErrorInfo
	 */
	@Override public void showErrorMessage(AppErrorInfo appErrorInfo) {
		ActivityUtils.showShortToast(this, appErrorInfo.getCause());
	}

	/**
	 * 页面销毁时，释放资源
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		// Clearing the decor view detaches the web view from the window before it is destroyed.
		view.removeAllViews();
		if (mX5WebView != null) {
			mX5WebView.destroy();
		}
		if (mPresenter != null) {
			// Releases the view reference, the model subscription and the presenter's subscription
			// slots.
			mPresenter.detachView();
		}
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}

	}

	/**
	 * 初始化Web界面
	 */
	protected abstract void initWebView(@NonNull X5WebView webView);

	/**
	 * 初始化顶部界面
	 */
	protected abstract View initTitleLayout();

	/**
	 * 初始化presenter
	 */
	protected abstract P initPresenter();

	/**
	 * WebChrome 扩展 编写webview界面 例如加载进度条
	 */
	private class ProgressBarWebChromeClient extends WebChromeClient {
		View myVideoView;
		View myNormalView;
		IX5WebChromeClient.CustomViewCallback callback;

		@Override public void onProgressChanged(WebView view, int newProgress) {
			//设置进度条
			mProgressBar.setProgress(newProgress);
			// Progress 100 hides the bar, and a later value below 100, as on the next load, shows
			// it again.
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			} else if (mProgressBar.getVisibility() != View.VISIBLE) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
			// Full-screen content replaces the web view in its parent; both views and the callback
			// are kept for onHideCustomView.
			FrameLayout normalView = (FrameLayout) findViewById(R.id.base_tbc_webview);
			ViewGroup viewGroup = (ViewGroup) normalView.getParent();
			viewGroup.removeView(normalView);
			viewGroup.addView(view);
			myVideoView = view;
			myNormalView = normalView;
			callback = customViewCallback;
		}

		@Override public void onHideCustomView() {
			if (callback != null) {
				callback.onCustomViewHidden();
				callback = null;
			}
			if (myVideoView != null) {
				ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
				viewGroup.removeView(myVideoView);
				// The web view is re-added at the end of the parent's children.
				viewGroup.addView(myNormalView);
			}
		}

	}

}

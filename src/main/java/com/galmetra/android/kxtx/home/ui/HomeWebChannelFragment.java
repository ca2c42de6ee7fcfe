/*
 * Hosts one X5WebView as the whole view: newInstance stores the link under LINK_URL, onCreateView
 * formats it with the HOME tag and loads it, and onDestroyView tears the web view down.
 */
package com.galmetra.android.kxtx.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.utils.LinkUtil;

/**
 * 链接类频道：在页内用X5WebView打开频道的链接
 */
public class HomeWebChannelFragment extends BaseAppFragment {

	private X5WebView mWebView;

	/**
	 * Use this factory, since onCreateView reads LINK_URL from the arguments and would fail if
	 * none were set.
	 */
	public static HomeWebChannelFragment newInstance(String linkUrl) {
		HomeWebChannelFragment fragment = new HomeWebChannelFragment();
		Bundle bundle = new Bundle();
		bundle.putString("LINK_URL", linkUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mWebView = new X5WebView(getActivity());
		mWebView.loadUrl(LinkUtil.getFormatLink(getArguments().getString("LINK_URL"), "HOME"));
		return mWebView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs on every view teardown, so each onCreateView builds a fresh web view.
		mWebView.removeAllViews();
		mWebView.destroy();
	}
}

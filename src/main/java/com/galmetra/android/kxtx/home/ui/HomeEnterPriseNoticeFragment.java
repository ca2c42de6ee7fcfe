/*
 * Shows one enterprise's notice list on the home screen, five per page, and opens a notice detail
 * page when an item is tapped. onCreate reads the enterprise code from the arguments, and list
 * requests and detail links use it. refreshData resets the page counter and requests page 1;
 * loadMoreData requests the page after those already shown. showNoticeList clears the adapter only
 * for the first page, appends, and advances the counter. Load results go out as string events on
 * the default EventBus.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseNoticeListAdapter;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseNoticePresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseNoticeView;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.galmetra.android.kxtx.pn.util.NoticeUtil;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <li> Description:首页企业模块公告列表
 */
public class HomeEnterPriseNoticeFragment extends BaseMVPFragment<HomeEnterPriseNoticePresenter> implements HomeEnterpriseNoticeView {
	private HomeEnterpriseNoticeListAdapter mAdapter;
	private boolean                         mIsNeedUpdate = false;
	/**
	 * Bundle key written by newInstance and read in onCreate.
	 */
	public static final  String ENTERPRISE_CODE = "enterprise_code";
	private              String mEnterpriseCode;
	private              View   mEmptyView;

	/**
	 * mCurrentPageNo counts delivered pages: 0 after refreshData, so page 1 is requested, then 1
	 * after that page arrives, so load-more asks for page 2.
	 */
	private final int PAGE_SIZE       = 5;
	private       int mCurrentPageNo = 0;

	public static HomeEnterPriseNoticeFragment newInstance(String enterpriseCode) {
		HomeEnterPriseNoticeFragment fragment = new HomeEnterPriseNoticeFragment();
		Bundle args = new Bundle();
		args.putString(ENTERPRISE_CODE, enterpriseCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = this.getArguments();
		// With no arguments the code is null and is passed on as null in requests and extras.
		this.mEnterpriseCode = data != null ? data.getString(ENTERPRISE_CODE) : null;
	}

	@Override
	protected HomeEnterPriseNoticePresenter initPresenter() {
		return new HomeEnterPriseNoticePresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.home_enterprise_notice_fragment, container,
				false);

		NestListView mNoticeListView = (NestListView) rootView.findViewById(R.id.home_enterprise_notice_listview);

		mAdapter = new HomeEnterpriseNoticeListAdapter(this);
		mNoticeListView.setFocusable(true);
		mNoticeListView.setAdapter(mAdapter);
		mAdapter.setOnNoticeItemClick(new HomeEnterpriseNoticeListAdapter.OnNoticeItemClick() {
			@Override
			public void onNoticeClick(NoticeInfo noticeInfo) {
				// Besides the formatted "url", the detail screen also gets the notice id as
				// "resource_id", a true "isFromEnterpriseCourse" flag and the enterprise code.
				if (noticeInfo != null) {
					Intent intent = new Intent(getActivity(), PublicNoticeDetailActivity.class);
					String noticeDetailUrl = NoticeUtil.getNoticeDetailLink(noticeInfo.getNoticeId(), mEnterpriseCode);
					noticeDetailUrl = LinkUtil.getFormatLink(noticeDetailUrl, "HOME_ENTERPRISE");
					intent.putExtra("url", noticeDetailUrl);
					intent.putExtra("resource_id", noticeInfo.getNoticeId());
					intent.putExtra("isFromEnterpriseCourse", true);
					intent.putExtra("enterprise_code", mEnterpriseCode);
					getActivity().startActivity(intent);
					mIsNeedUpdate = true;
				}
			}
		});
		// Assigned before the first refresh, because showNoticeList and showEmptyView use this
		// view.
		this.mEmptyView = rootView.findViewById(R.id.home_enterprise_notice_empty_view);
		//刷新企业公告数据
		refreshData(false);
		return rootView;
	}

	public void refreshData(boolean isNeedNotify) {
		mCurrentPageNo = 0;
		mPresenter.loadNoticeList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
	}

	public void loadMoreData(boolean isNeedNotify) {
		mPresenter.loadNoticeList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
	}

	@Override
	public void showNoticeList(List<NoticeInfo> noticeInfoList) {
		mEmptyView.setVisibility(View.GONE);
		List<NoticeInfo> mNoticeList = mAdapter.getItemList();
		// A zero counter means this is the first page after refreshData, so old items are dropped
		// before the new ones are added.
		if (mCurrentPageNo == 0) {
			mNoticeList.clear();
		}
		mNoticeList.addAll(noticeInfoList);
		mAdapter.updateData(mNoticeList);
		mCurrentPageNo++;
	}

	@Override
	public void refreshDataFinish(boolean isSuccess) {
		if (isSuccess) {
			// Posts a bare string on the default EventBus; subscribers compare against these exact
			// texts.
			EventBus.getDefault().post("PULL_TO_REFRESH_SUCCESS");
		} else {
			EventBus.getDefault().post("PULL_TO_REFRESH_FAILED");
		}
	}

	@Override
	public void loadMoreDataFinish(boolean isSuccess) {
		if (isSuccess) {
			EventBus.getDefault().post("PULL_TO_LOAD_MORE_SUCCESS");
		} else {
			EventBus.getDefault().post("PULL_TO_LOAD_MORE_FAILED");
		}
	}

	@Override
	public void showEmptyView() {
		// Leaves the placeholder hidden whenever some notices are already listed.
		if (ListUtil.isEmptyList(mAdapter.getItemList())) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the flag set when a notice was opened; no reload happens here.
		if (mIsNeedUpdate) {
			mIsNeedUpdate = false;
		}
	}
}

/*
 * Shows an enterprise's courses as a list that grows five items per page, and opens a course's
 * detail screen on tap. onCreate reads the enterprise code from the arguments. onCreateView builds
 * the list and adapter and asks the presenter for the first page. The view callbacks below merge
 * each returned page into the adapter or show the empty view. mCurrentPageNo is the state shared
 * between requests and results: a request asks for page mCurrentPageNo + 1, and each delivered
 * page raises it by one.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseStudyListAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseStudyPresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseStudyView;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEnterPriseStudyFragment extends BaseMVPFragment<HomeEnterPriseStudyPresenter> implements HomeEnterpriseStudyView{
	private String mEnterpriseCode;
	private HomeEnterpriseStudyListAdapter mAdapter;
	private boolean mIsNeedUpdate =false;
	/**
	 * Page size sent with every request, so the presenter is asked for five courses at a time.
	 */
	private final int PAGE_SIZE =5;
	/**
	 * Number of pages already shown; zero means the next delivered page replaces the list instead
	 * of extending it.
	 */
	private int mCurrentPageNo =0;
	private View mEmptyView;
	private boolean mIsPullToRefreshStyle =false;//标记刷新元素的风格
	

	public static HomeEnterPriseStudyFragment newInstance(String enterpriseCode) {
		HomeEnterPriseStudyFragment fragment = new HomeEnterPriseStudyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("enterprise_code", enterpriseCode);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mEnterpriseCode = bundle != null ? bundle.getString("enterprise_code") : null;
    }

	@Override
	protected HomeEnterPriseStudyPresenter initPresenter() {
		return new HomeEnterPriseStudyPresenter(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.home_enterprise_study_fragment, container, false);
		NestListView listView = (NestListView) fragmentView.findViewById(R.id.home_enterprise_study_listview);
		listView.setFocusable(true);
		mAdapter = new HomeEnterpriseStudyListAdapter(this);
		listView.setAdapter(mAdapter);
		mAdapter.setOnCourseItemClick(new HomeEnterpriseStudyListAdapter.OnCourseItemClick() {
			@Override
			public void onCourseClick(CourseInfo courseInfo) {
				if (courseInfo != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", courseInfo.getCourseId());
					// The course is opened with this fragment's enterprise code and the enterprise
					// flag, the same extras the banner fragment sends for a course.
					intent.putExtra("courseCorpCode", mEnterpriseCode);
					intent.putExtra("isFromEnterpriseCourse", true);
					startActivity(intent);
					mIsNeedUpdate = true;
				}
			}
		});
		mEmptyView = fragmentView.findViewById(R.id.home_enterprise_study_empty_view);
		// The initial load passes false, so finishing it posts no pull-to-refresh events.
		refreshData(false);
		return fragmentView;
	}
	
	
	/**
	 * Resets paging so page 1 is requested and, when it arrives, replaces the current items; e.g.
	 * after three pages the counter drops from 3 to 0 and the list ends up with the new page only.
	 */
	public void refreshData(boolean isPullToRefreshStyle) {
		mCurrentPageNo = 0;
		mIsPullToRefreshStyle = isPullToRefreshStyle;
		mPresenter.loadCompanyCourseList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode);
	}
	
	/**
	 * Requests the page after the last one shown without resetting the counter; if nothing has
	 * been shown yet it asks for page 1, which then clears the list like a refresh.
	 */
	public void loadMoreData(boolean isPullToRefreshStyle) {
		mIsPullToRefreshStyle = isPullToRefreshStyle;
		mPresenter.loadCompanyCourseList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode);
	}

	@Override
	public void showCourseList(List<CourseInfo> courseInfoList) {
		mEmptyView.setVisibility(View.GONE);
		List<CourseInfo> itemList = mAdapter.getItemList();
		// Only the first page after a reset discards old items; later pages are appended to the
		// adapter's list before it is handed back through updateData.
		if (mCurrentPageNo == 0) {
			itemList.clear();
		}
		itemList.addAll(courseInfoList);
		mAdapter.updateData(itemList);
		mCurrentPageNo++;
		
	}

	@Override
	public void refreshDataFinish(boolean isSuccess) {
		// Events go out on the EventBus only when the last refresh or load-more call passed true,
		// so the initial load stays silent.
		if(mIsPullToRefreshStyle) {
			if (isSuccess) {
				EventBus.getDefault().post("PULL_TO_REFRESH_SUCCESS");
			} else {
				EventBus.getDefault().post("PULL_TO_REFRESH_FAILED");
			}
		}
		
	}

	@Override
	public void loadMoreDataFinish(boolean isSuccess) {
		if(mIsPullToRefreshStyle) {
			if (isSuccess) {
				EventBus.getDefault().post("PULL_TO_LOAD_MORE_SUCCESS");
			} else {
				EventBus.getDefault().post("PULL_TO_LOAD_MORE_FAILED");
			}
		}

	}

	@Override
	public void showEmptyView() {
		// The empty view appears only when the adapter holds no items, so earlier courses stay
		// visible if a later page brings nothing.
		if (ListUtil.isEmptyList(mAdapter.getItemList())) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	 public void onResume() {
        super.onResume();
        if (mIsNeedUpdate) {
            mIsNeedUpdate = false;
        }
    }
}

/*
 * Shows an enterprise's course packages as a list loaded five at a time, and opens a package's
 * detail screen on tap. onCreate reads the enterprise code from the arguments. onCreateView
 * inflates the layout, wires the list and adapter in initComponents and then requests the first
 * page through loadData, in that order because the callbacks below use the adapter and empty view.
 * The presenter is given the page number, size, enterprise code and a notify flag, and the view
 * callbacks merge each returned page or reveal the empty view. Paging works as in the course
 * fragment: mCurrentPageNo counts pages already shown.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.ui.ElsCoursePackageDetailActivity;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseCoursePackageListAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeEnterpriseCoursePackagePresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseCoursePackageView;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEnterpriseCoursePackageFragment extends BaseMVPFragment<HomeEnterpriseCoursePackagePresenter> implements HomeEnterpriseCoursePackageView {
    /**
     * Key for both the argument bundle and the extra passed to the package detail screen.
     */
    public static final String ENTERPRISE_CODE = "enterprise_code";

    private View mFragmentView;
    private String mEnterpriseCode;
    private final int PAGE_SIZE = 5;
    /**
     * Pages already shown; a request asks for mCurrentPageNo + 1, so pages are numbered from 1.
     */
    private int mCurrentPageNo = 0;
    HomeEnterpriseCoursePackageListAdapter mAdapter;
    private boolean mIsNeedUpdate = false;
    private View mEmptyView;
    
    @Override
	    protected HomeEnterpriseCoursePackagePresenter initPresenter() {
		return new HomeEnterpriseCoursePackagePresenter(this);
	}

    public static HomeEnterpriseCoursePackageFragment newInstance(String enterpriseCode) {
        HomeEnterpriseCoursePackageFragment fragment = new HomeEnterpriseCoursePackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ENTERPRISE_CODE, enterpriseCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mEnterpriseCode = bundle != null ? bundle.getString(ENTERPRISE_CODE) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.home_enterprise_course_package, container, false);
        initComponents();
        loadData();
        return mFragmentView;
    }

    private void initComponents() {
        NestListView listView = (NestListView) mFragmentView.findViewById(R.id.home_enterprise_course_package_listview);
        mAdapter = new HomeEnterpriseCoursePackageListAdapter(this);
        listView.setFocusable(true);
        listView.setAdapter(mAdapter);
        mAdapter.setOnCoursePackageItemClick(new HomeEnterpriseCoursePackageListAdapter.OnCoursePackageItemClick() {
            @Override
            public void onCoursePackageClick(CoursePackage coursePackage) {
                if (coursePackage != null) {
                    Intent intent = new Intent(getActivity(), ElsCoursePackageDetailActivity.class);
                    intent.putExtra("COURSE_PACKAGE_ID", coursePackage.getPackageId());//课程包id
                    // The same key name carries the enterprise code into
                    // ElsCoursePackageDetailActivity.
                    intent.putExtra(ENTERPRISE_CODE, mEnterpriseCode);
                    getActivity().startActivity(intent);
                    mIsNeedUpdate = true;
                }
            }
        });
        mEmptyView = mFragmentView.findViewById(R.id.home_enterprise_course_package_empty_view);
    }

    private void loadData() {
        // The first load passes false as the notify flag.
        refreshData(false);
    }

    /**
     * Resets paging so page 1 is fetched and replaces the list; the notify flag is not stored here
     * but is sent along with the request.
     */
    public void refreshData(boolean isNeedNotify) {
        mCurrentPageNo = 0;
        mPresenter.loadCoursePackageList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    public void loadMoreData(boolean isNeedNotify) {
        // Continues from the last shown page; e.g. after two pages this asks for page 3.
        mPresenter.loadCoursePackageList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    @Override
    public void showCoursePackageList(List<CoursePackage> coursePackageList) {
        mEmptyView.setVisibility(View.GONE);
        List<CoursePackage> itemList = mAdapter.getItemList();
        // Only the first page after a reset clears old packages; later pages are appended and the
        // list is handed back to the adapter.
        if (mCurrentPageNo == 0) {
            itemList.clear();
        }
        itemList.addAll(coursePackageList);
        mAdapter.updateData(itemList);
        mCurrentPageNo++;
    }

    @Override
    public void showEmptyView() {
        // The empty view is shown only when no packages are held, so earlier pages stay visible if
        // a later one yields nothing.
        if (ListUtil.isEmptyList(mAdapter.getItemList())) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshDataFinish(boolean isSuccess) {
        // Unlike the course fragment, these callbacks post their EventBus event every time they
        // are called; no flag is checked here.
        if (isSuccess) {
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
    public void onResume() {
        super.onResume();
        if (mIsNeedUpdate) {
            mIsNeedUpdate = false;
        }
    }
}

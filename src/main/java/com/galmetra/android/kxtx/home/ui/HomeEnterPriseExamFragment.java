/*
 * Shows one enterprise's exam list on the home screen, five items per page, and opens an exam's
 * detail page when an item is tapped. onCreate reads the enterprise code from the fragment
 * arguments, and every list request and detail link uses it. refreshData and loadMoreData ask the
 * presenter for page mCurrentPageNo + 1. showExamList merges the returned items into the adapter's
 * list and advances the counter. refreshDataFinish and loadMoreDataFinish report the outcome as
 * string events on the default EventBus, and showEmptyView reveals the placeholder only when
 * nothing is listed.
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
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.util.EmsUtil;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseExamListAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseExamPresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseExamView;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <li> Description:首页企业模块考试列表
 */
public class HomeEnterPriseExamFragment extends BaseMVPFragment<HomeEnterPriseExamPresenter> implements HomeEnterpriseExamView {
    private String mEnterpriseCode;
    private HomeEnterpriseExamListAdapter mAdapter;
    /**
     * Set to true once an exam detail screen is opened from this list, and cleared in onResume.
     */
    private boolean mIsNeedUpdate = false;
    private View   mEmptyView;

    /**
     * mCurrentPageNo counts pages already shown, so requests send it plus one as a 1-based page
     * number. After a refresh it is 0 and page 1 is requested. Once that page arrives it becomes
     * 1, and load-more requests page 2.
     */
    private final int PAGE_SIZE = 5;
    private int mCurrentPageNo = 0;

    /**
     * 创建考试Fragment实体
     *
     * @return 考试Fragment实体
     */
    public static HomeEnterPriseExamFragment newInstance(String enterprise_code) {
        // The code is stored in the arguments Bundle under "enterprise_code", the same key
        // onCreate reads back, so it survives fragment re-creation.
        HomeEnterPriseExamFragment f = new HomeEnterPriseExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enterprise_code", enterprise_code);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments the code stays null and is passed as null to the presenter and to the
        // detail link builder.
        this.mEnterpriseCode = bundle != null ? bundle.getString("enterprise_code") : null;
    }

    @Override
    protected HomeEnterPriseExamPresenter initPresenter () {
        return new HomeEnterPriseExamPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_enterprise_exam_fragment, container,
                false);

        NestListView mExamListView = (NestListView) rootView.findViewById(R.id.home_enterprise_exam_listview);
        mExamListView.setFocusable(true);

        mAdapter = new HomeEnterpriseExamListAdapter(this);
        mExamListView.setAdapter(mAdapter);
        mAdapter.setOnExamItemClick(new HomeEnterpriseExamListAdapter.OnExamItemClick() {
            @Override
            public void onExamClick(ExamInfo examInfo) {
                // The detail URL is built from the exam id and the enterprise code, formatted with
                // the "HOME_ENTERPRISE" tag, and handed to EmsDetailActivity as the "url" extra.
                if (examInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), EmsDetailActivity.class);
                    String examDetailUrl = EmsUtil.getExamDetailLink(examInfo.getExamId(), mEnterpriseCode);
                    examDetailUrl = LinkUtil.getFormatLink(examDetailUrl, "HOME_ENTERPRISE");
                    intent.putExtra("url", examDetailUrl);
                    getActivity().startActivity(intent);
                    mIsNeedUpdate = true;
                }
            }
        });
        // Must be assigned before refreshData runs below, because showExamList and showEmptyView
        // both touch it.
        mEmptyView = rootView.findViewById(R.id.home_enterprise_exam_empty_view);

        //刷新企业考试数据
        refreshData(false);
        return rootView;
    }


    public void refreshData(boolean isNeedNotify){
        mCurrentPageNo = 0;
        mPresenter.loadExamList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    public void loadMoreData(boolean isNeedNotify){
        mPresenter.loadExamList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    @Override
    public void showExamList(List<ExamInfo> examInfoList) {
        mEmptyView.setVisibility(View.GONE);
        List<ExamInfo> mExamList = mAdapter.getItemList();
        // Only the first page after a refresh replaces the adapter's contents; every later page is
        // appended to what is already listed.
        if (mCurrentPageNo == 0) {
            mExamList.clear();
        }
        mExamList.addAll(examInfoList);
        mAdapter.updateData(mExamList);
        // The counter moves only when a page is delivered, so a load-more that never delivers
        // requests the same page number next time.
        mCurrentPageNo++;
    }

    @Override
    public void refreshDataFinish(boolean isSuccess) {
        if (isSuccess) {
            // Posts a bare string on the default EventBus, so subscribers must compare against
            // exactly these texts.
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
        // The placeholder stays hidden while earlier pages are still listed, for example after an
        // unsuccessful load-more.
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

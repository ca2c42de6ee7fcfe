/*
 * Shows the user's enterprises and their paged public-course study records as two stacked lists
 * under a pull-to-refresh layout, with an empty view when both lists are hidden. The presenter
 * loads the data and calls back through the ElsMyStudyView methods. The show/hide methods toggle
 * each list, the updata methods feed the adapters, and refreshSuccess/loadMoreSuccess end the pull
 * gestures. mCurrentPageNo is shared by the request methods and updataPublicCourseList, and it
 * decides whether a result replaces or extends the course list. Taps open enterprise or course
 * screens, and a long press offers deletion through the presenter.
 */
package com.galmetra.android.kxtx.els.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.els.adapter.ElsMyStudyCourseListAdapter;
import com.galmetra.android.kxtx.els.adapter.ElsMyStudyEnterpriseListAdapter;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.presenter.ElsMyStudyPresenter;
import com.galmetra.android.kxtx.els.view.ElsMyStudyView;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学习界面
 * 第一个列表为企业列表，第二个列表为公开课程学习记录列表
 */
public class ElsMyStudyActivity extends BaseMVPActivity<ElsMyStudyPresenter> implements ElsMyStudyView {

    //企业列表
    @BindView(R.id.els_my_study_enterprise_list)
    NestListView mEnterpriseListView;
    private ElsMyStudyEnterpriseListAdapter mEnterpriseListAdapter;

    //课程列表
    @BindView(R.id.els_my_study_public_course_list)
    NestListView mPublicCourseListView;
    private ElsMyStudyCourseListAdapter mCourseListAdapter;

    @BindView(R.id.els_my_study_pulltorefresh_layout)
    PullToRefreshLayout mPulltorefreshLayout;

    @BindView(R.id.els_my_study_empty_view)
    View mEmptyView;

    /**
     * Holds the lists whose visibility decides the empty view; checkAndShowEmptyView scans it.
     */
    private List<View> mBlockLayoutList;

    private final int PAGE_SIZE = 5;
    /**
     * Number of course pages received since the last refresh; 0 means the next result replaces the
     * list instead of being appended.
     */
    private int mCurrentPageNo = 0;

    @Override
    protected ElsMyStudyPresenter initPresenter() {
        return new ElsMyStudyPresenter(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_my_study_activity);
        // initData must run first, because setComponents adds both lists to mBlockLayoutList.
        initData();
        setComponents();
        //自动刷新
        mPulltorefreshLayout.autoRefresh();

    }
    private void initData(){
        mBlockLayoutList = new ArrayList<>();
    }

    private void setComponents() {
        initFinishBtn(R.id.return_btn);

        //下拉刷新，上拉加载
        mPulltorefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
        //第一个列表，我的企业列表
        mEnterpriseListView.setFocusable(false);
        mBlockLayoutList.add(mEnterpriseListView);
        mEnterpriseListAdapter = new ElsMyStudyEnterpriseListAdapter(this);
        mEnterpriseListView.setAdapter(mEnterpriseListAdapter);

        mEnterpriseListAdapter.setOnEnterpriseClickListener(new ElsMyStudyEnterpriseListAdapter.OnEnterpriseClickListener() {
            @Override
            public void onEnterpriseClick(MsEnterpriseSetting enterpriseSetting) {
                //点击企业跳转至所点击的企业的课程列表
                Intent intent = new Intent(ElsMyStudyActivity.this, ElsCourseListActivity.class);

                intent.putExtra("enterprise_name", enterpriseSetting.getEnterpriseName());
                intent.putExtra("enterprise_code", enterpriseSetting.getCorpCode());
                startActivity(intent);
            }
        });

        //第二个列表，公开课程学习记录列表
        mPublicCourseListView.setFocusable(false);
        mBlockLayoutList.add(mPublicCourseListView);
        mCourseListAdapter = new ElsMyStudyCourseListAdapter(this);
        mPublicCourseListView.setAdapter(mCourseListAdapter);
        //跳转至课程详情页
        mCourseListAdapter.setOnCourseClickListener(new ElsMyStudyCourseListAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(CourseInfo courseInfo) {
                Intent intent = new Intent(ElsMyStudyActivity.this, ElsDetailActivity.class);
                intent.putExtra("courseId", courseInfo.getCourseId());
                intent.putExtra("isFromSelectedCourse", true);
                // The same fixed corp code is passed here and to deleteCourse in the long-press
                // handler.
                intent.putExtra("courseCorpCode", "harvest_public");
                ElsMyStudyActivity.this.startActivity(intent);
            }

            @Override
            public void onCourseLongClick(CourseInfo courseInfo) {
                //此处弹出是否删除课程的提示框
                TbcDialog elsCourseDeleteDialog = new TbcDialog.Builder()
                        .context(ElsMyStudyActivity.this)
                        .setTitle(R.string.els_course_delete_tip)
                        .setBtnList(new int[] { R.string.app_cancel, R.string.app_ok })
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String btnText, int viewId,
                                                     Dialog dialog) {
                                // Only viewId 1 deletes the course and dismisses the dialog; any
                                // other id does nothing in this handler.
                                switch (viewId) {
                                    case 1:
                                        //删除课程
                                        mPresenter.deleteCourse(courseInfo.getCourseId(), "harvest_public");
                                        dialog.dismiss();
                                }
                            }
                        })
                        .setShadow(true)
                        .build();
                elsCourseDeleteDialog.show();
            }
        });
    }
    //刷新方法，
    public void refreshData() {
        // Resetting to 0 makes the request ask for page 1 and makes the next
        // updataPublicCourseList clear the list before adding. This is the only place the
        // enterprise list is reloaded.
        mCurrentPageNo = 0;
        mPresenter.loadEnterpriseList();
        mPresenter.loadPublicCourseRecord(mCurrentPageNo + 1, PAGE_SIZE);
    }

    /**
     * Asks for the page after the last one received. After a refresh and one load-more,
     * mCurrentPageNo is 2, so page 3 of size 5 is requested.
     */
    private void loadMore() {
        //上滑，只加载课程记录，不刷新企业列表
        mPresenter.loadPublicCourseRecord(mCurrentPageNo + 1, PAGE_SIZE);
    }

    public void checkAndShowEmptyView() {
        //判断是否显示空界面
        int isShowEmptyView = -1;
        if (this.mBlockLayoutList != null) {
            // 遍历查找可显示的区域
            for (int i = 0; i < mBlockLayoutList.size(); i++) {
                // 如果有任何一个区域可见，则不显示空View
                if (mBlockLayoutList.get(i).getVisibility() == View.VISIBLE) {
                    isShowEmptyView = 0;
                    break;
                } else {
                    isShowEmptyView = 1;
                }
            }
        }
        // This only ever shows the empty view; hiding it again is left to showEnterpriseList and
        // showPublicCourseList.
        if (isShowEmptyView == 1) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEnterpriseList() {
        mEnterpriseListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideEnterpriseList() {
        mEnterpriseListView.setVisibility(View.GONE);
        checkAndShowEmptyView();
    }

    @Override
    public void updataEnterpriseList(List<MsEnterpriseSetting> enterpriseSettingList) {
        mEnterpriseListAdapter.updateData(enterpriseSettingList);
    }

    @Override
    public void showPublicCourseList() {
        mPublicCourseListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hidePublicCourseList() {
        mPublicCourseListView.setVisibility(View.GONE);
        checkAndShowEmptyView();
    }

    @Override
    public void updataPublicCourseList(List<CourseInfo> courseInfos) {
        // Works on the list returned by getItemList and hands the same list back to updateData.
        List<CourseInfo> itemList = mCourseListAdapter.getItemList();
        if (mCurrentPageNo == 0) {
            itemList.clear();
        }
        itemList.addAll(courseInfos);
        mCourseListAdapter.updateData(itemList);
        // The page number advances only here, once per delivered page, so the next request asks
        // for the following page.
        mCurrentPageNo ++;
    }

    @Override
    public void refreshSuccess(boolean isSuccess) {
        // Success is reported to the layout as code 0 and failure as 1; loadMoreSuccess uses the
        // same mapping.
        if (isSuccess) {
            mPulltorefreshLayout.refreshFinish(0);
        } else {
            mPulltorefreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void loadMoreSuccess(boolean isSuccess) {
        if (isSuccess) {
            mPulltorefreshLayout.loadmoreFinish(0);
        } else {
            mPulltorefreshLayout.loadmoreFinish(1);
        }
    }
}

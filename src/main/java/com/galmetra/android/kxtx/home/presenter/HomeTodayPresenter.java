/*
 * Presents the today page as separate sections: system notice, other to-do tasks, interest
 * courses, banner, recommendations, industry enterprises and multi-enterprise tasks. Each section
 * follows one shape: a load method forwards to the model and returns, and a matching Success or
 * Failed method updates only that section of the view. Most failure callbacks show the error and
 * ask the view to check the empty state. Only the recommendation callbacks guard against a null
 * mView.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.MsInterestLabel;
import com.galmetra.android.kxtx.home.domain.MsSystemNotice;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.model.HomeTodayModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeTodayView;

import java.util.List;

public class HomeTodayPresenter extends BaseMVPPresenter<HomeTodayView, HomeTodayModel> {

    public HomeTodayPresenter(HomeTodayView view) {
        attachView(view);
    }

    @Override
    protected HomeTodayModel initModel() {
        return new HomeTodayModel(this);
    }

    /**
     * 加载系统公告
     * @param enterpriseCode
     */
    public void loadSystemNotice(String enterpriseCode) {
        mModel.getSystemNotice(enterpriseCode);
    }

    /**
     * A null notice hides the section. A present notice first makes the section visible, then
     * fills in its contents.
     */
    public void loadSystemNoticeSuccess(MsSystemNotice msSystemNotice) {
        if (msSystemNotice != null) {
            mView.showSystemNotice();
            mView.updateSystemNotice(msSystemNotice);
        } else {
            mView.hideSystemNotice();
        }
    }

    public void loadSystemNoticeFailed(AppErrorInfo info) {
        mView.showErrorMessage(info);
        mView.checkAndShowEmptyView();
    }

    public void loadOtherTodoTask(String enterpriseCode) {
        mModel.getTodoTaskList(enterpriseCode);
    }

    /**
     * With no tasks the section is hidden rather than shown as an empty block.
     */
    public void loadOtherTodoTaskSuccess(List<MsToDoTask> msToDoTasks) {
        if (ListUtil.isNotEmptyList(msToDoTasks)) {
            mView.showOtherTodoTask();
            mView.updateOtherTodoTask(msToDoTasks);
        } else {
            mView.hideOtherTodoTask();
        }
    }

    public void loadOtherTodoTaskFailed(AppErrorInfo info) {
        mView.showErrorMessage(info);
        mView.checkAndShowEmptyView();
    }

    public void loadInterestCourse(String industryId) {
        mModel.getInterestCourseList(industryId);
    }

    /**
     * With no interest labels, the view switches to its make-interest layout instead of an empty
     * course list.
     */
    public void loadInterestCourseSuccess(List<MsInterestLabel> msInterestLabels) {
        if (ListUtil.isNotEmptyList(msInterestLabels)) {
            mView.showInterestCourseList();
            mView.updateInterestCourseList(msInterestLabels);
        } else {
            mView.showMakeInterestLayout();
        }
    }

    public void loadInterestCourseFailed(AppErrorInfo info) {
        mView.showErrorMessage(info);
        mView.checkAndShowEmptyView();
    }

    /**
     * Requests a random set of courses for one label. The success callback passes a label to the
     * view so it can replace that label's list.
     */
    public void changeCourse(MsInterestLabel msInterestLabel) {
        mModel.getRandomCourseList(msInterestLabel);
    }

    public void changeCourseSuccess(MsInterestLabel msInterestLabel) {
        mView.changeInterestCourseList(msInterestLabel);
    }

    /**
     * Only the error is shown: the current course list stays, and the empty state is not
     * rechecked.
     */
    public void changeCourseFailed(AppErrorInfo info) {
        mView.showErrorMessage(info);
    }

    public void getBannerInfo(String industryId) {
        mModel.getBannerInfo(industryId);
    }

    /**
     * The banner container is made visible before it is filled, since an earlier empty result may
     * have hidden it through hideBanner.
     */
    public void getBannerInfoSuccess(List<BannerInfo> bannerInfos) {
        if (ListUtil.isNotEmptyList(bannerInfos)) {
            mView.showBanner();
            mView.showBannerInfo(bannerInfos);
        } else {
            mView.hideBanner();
        }
    }

    /**
     * Unlike an empty result, a failure does not hide the banner. It leaves the banner as is and
     * rechecks the empty state.
     */
    public void getBannerInfoFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
        mView.checkAndShowEmptyView();
    }

    /**
     * Unlike the channel presenter, this does not derive isRefresh from pageNo. The flag comes
     * back as a parameter of the callbacks below.
     */
    public void getRecommendList(int pageNo,int pageSize,String industryId) {
        mModel.loadRecommandList(pageNo,pageSize,industryId);
    }

    /**
     * Nothing happens when mView is null. An empty load-more page changes nothing on screen, while
     * an empty refresh hides the list. In both cases the indicator closes with true.
     */
    public void getRecommendListSuccess(List<RecommendItem> recommendItems,boolean isRefresh) {
        if (mView != null) {
            if (ListUtil.isNotEmptyList(recommendItems)) {
                mView.showRecommendList();
                mView.updateRecommendList(recommendItems);
            } else if (isRefresh) {
                mView.hideRecommendList();
            }
            if (isRefresh) {
                mView.refreshDataFinish(true);
            } else {
                mView.loadMoreDataFinish(true);
            }
        }
    }

    /**
     * The same null guard applies. The error and empty-state check come first, then the indicator
     * chosen by isRefresh is closed with false.
     */
    public void getRecommendListFailed(AppErrorInfo appErrorInfo,boolean isRefresh) {
        if (mView != null) {
            mView.showErrorMessage(appErrorInfo);
            mView.checkAndShowEmptyView();
            if (isRefresh) {
                mView.refreshDataFinish(false);
            } else {
                mView.loadMoreDataFinish(false);
            }
        }
    }

    /**
     * 根据企业行业id获取可聚合行业的企业列表，因为需要根据这个列表刷新待办任务数
     *
     * @param industryId
     */
    public void getEnterpriseOfIndusty(String industryId) {
        mModel.getEnterpriseOfIndusty(industryId);
    }

    /**
     * 获得聚合行业中的企业列表成功，要刷新行业聚合企业的待办任务数
     *
     * @param enterpriseList
     */
    public void getEnterpriseOfIndustySuccess(List<MsEnterpriseSetting> enterpriseList) {
        mView.refreshTodoTask(enterpriseList);
    }

    /**
     * Only the error is shown. The to-do counts and the empty state are left as they were.
     */
    public void getEnterpriseOfIndustyFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    public void loadMultiEnterpriseTask(String industryId) {
        mModel.loadEnterpriseTask(industryId);
    }

    /**
     * The multi-enterprise section appears only when ListUtil reports entries and is hidden
     * otherwise.
     */
    public void loadEnterpriseTaskSuccess(List<MsEnterpriseSetting> enterpriseSettingList) {
        if (ListUtil.isNotEmptyList(enterpriseSettingList)) {
            mView.showMultiEnterpriseTaskLayout();
            mView.updateMultiEnterpriseTaskList(enterpriseSettingList);
        } else {
            mView.hideMultiEnterpriseTaskLayout();
        }
    }

    /**
     * Failure rechecks the empty state but does not hide the multi-enterprise section, which keeps
     * its earlier content.
     */
    public void loadEnterpriseTaskFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
        mView.checkAndShowEmptyView();
    }

}

/*
 * Loads the data for the "my study" screen: the enterprise list and paged public course records.
 * It also deletes a course record. Request methods call the model, which is built with this
 * presenter, and the Success and Failed methods update mView. Whether a list section is shown
 * depends on whether the result is empty. The isMore flag separates a refresh from a load-more
 * page.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.model.ElsMyStudyModel;
import com.galmetra.android.kxtx.els.view.ElsMyStudyView;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.List;

/**
 * 类简述:课程中心我的学习Presenter
 */
public class ElsMyStudyPresenter extends BaseMVPPresenter<ElsMyStudyView,ElsMyStudyModel> {

    public ElsMyStudyPresenter(ElsMyStudyView view) {
        attachView(view);
    }

    @Override
    protected ElsMyStudyModel initModel() {
        return new ElsMyStudyModel(this);
    }

    /**
     * 加载Els企业列表
     */
    public void loadEnterpriseList(){
        mModel.loadEnterpriseList();
    }

    public void loadEnterpriseListSuccess(List<MsEnterpriseSetting> enterpriseSettings){
        // An empty or null list hides the enterprise section instead of showing an empty one.
        if(ListUtil.isNotEmptyList(enterpriseSettings)){
            mView.showEnterpriseList();
            mView.updataEnterpriseList(enterpriseSettings);
        } else {
            mView.hideEnterpriseList();
        }
    }

    public void loadEnterpriseListFailed(AppErrorInfo errorInfo){
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 加载非企业公共学习记录
     */
    public void loadPublicCourseRecord(int page,int size){
        mModel.loadPublicCourseRecord(page,size);
    }

    /**
     * An empty page hides the public list only on a refresh. On load-more the rows already shown
     * stay visible. Either way the refresh or load-more is reported as successful, even when no
     * records came back.
     */
    public void loadPublicCourseRecordSuccess(List<CourseInfo> courseInfos, boolean isMore){
        if(ListUtil.isNotEmptyList(courseInfos)){
            mView.showPublicCourseList();
            mView.updataPublicCourseList(courseInfos);
        }else{
            if(!isMore) {
                mView.hidePublicCourseList();
            }
        }
        if(!isMore) {
            mView.refreshSuccess(true);
        } else {
            mView.loadMoreSuccess(true);
        }
    }

    /**
     * The error is shown, and then the pending refresh or load-more is reported as failed, so the
     * view can end its loading state.
     */
    public void loadPublicCourseRecordFailed(AppErrorInfo errorInfo,boolean isMore){
        mView.showErrorMessage(errorInfo);
        if(!isMore) {
            mView.refreshSuccess(false);
        } else {
            mView.loadMoreSuccess(false);
        }
    }

    public void deleteCourse(String courseId,String enterpriseCode){
        mView.showProgress();
        mModel.deleteCourse(courseId,enterpriseCode);
    }

    public void deleteCourseSuccess(){
        mView.hideProgress();
        // After a deletion the view reloads its data rather than removing the row locally.
        mView.refreshData();
    }

    public void deleteCourseFailed(AppErrorInfo errorInfo){
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }
}

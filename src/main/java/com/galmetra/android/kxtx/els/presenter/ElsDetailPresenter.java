/*
 * Loads one course's details and drives the actions a user takes on it: selecting it, paying from
 * the wallet or through a unified order, and collecting or uncollecting it. Most actions come in
 * three parts: a request method shows progress and calls the model, which is built with this
 * presenter, and a matching Success or Failed method hides progress and updates the view.
 * walletPay differs: it subscribes to the model's Observable itself, and the result arrives in
 * that subscriber. The view and model are reached through mView and mModel from the base class,
 * with the view attached in the constructor.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.domain.CourseSummary;
import com.galmetra.android.kxtx.els.model.ElsDetailModel;
import com.galmetra.android.kxtx.els.view.ElsDetailView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 类簡述
 * 课程详情Presenter
 */
public class ElsDetailPresenter extends BaseMVPPresenter<ElsDetailView, ElsDetailModel> {
    public ElsDetailPresenter(ElsDetailView view) {
        attachView(view);
    }

    @Override
    protected ElsDetailModel initModel() {
        return new ElsDetailModel(this);
    }

    /**
     * 获取课程信息
     */
    public void getCourseInfo(String courseId, boolean isEntTerprise, String entCode) {
        mView.showProgress();
        // For a non-enterprise course the fixed code "harvest_public" is sent instead of entCode,
        // so entCode is ignored in that case.
        if (isEntTerprise) {
            mModel.getCourseInfo(courseId, entCode);
        } else {
            mModel.getCourseInfo(courseId, "harvest_public");
        }
    }

    public void getCourseInfoSuccess(CourseInfo courseInfo) {
        mView.hideProgress();
        // A null course hides the progress but leaves every other part of the view untouched.
        if (courseInfo != null) {
            // Stays empty when the course has no image URLs, so the cover is then set from an
            // empty string.
            String imageUrl = "";
            if (ListUtil.isNotEmptyList(courseInfo.getUrlList())) {
                //取第一个为封面
                imageUrl = courseInfo.getUrlList().get(0);
            }
            mView.getCourseName(courseInfo.getName());
            mView.showCourseCover(imageUrl);
            // The two list builders set videoOrder and audioOrder on the course items, so they
            // must run before addTabs receives those same items on the next lines.
            mView.addVideoList(handleVideoInfo(courseInfo));
            mView.addAudioList(getAudioList(courseInfo));
            mView.addTabs(new CourseSummary(courseInfo.getName(), courseInfo.getLearningCount(), courseInfo.getCommentCount(), courseInfo.getPrice(), courseInfo.getIntroduction()), courseInfo.getCourseItems());
            mView.checkSelectCourseBtn(courseInfo.isSelected(), courseInfo.getPrice(), courseInfo.isPurchase(), courseInfo.isHadCollected());
            mView.getCoursePrice(courseInfo.getPrice());
        }
    }

    /**
     * Builds the video playlist from the VIDEO items, in item order, and stores each item's
     * position in that playlist as its videoOrder. For items [VIDEO, AUDIO, VIDEO], the list holds
     * two URLs, and items 0 and 2 get videoOrder 0 and 1. Items of any other type, or with a null
     * type, are skipped.
     */
    private List<VideoijkBean> handleVideoInfo(CourseInfo courseInfo) {
        List<VideoijkBean> list = new ArrayList<>();
        int videoOrder = 0;
        if (courseInfo != null && courseInfo.getCourseItems() != null) {
            for (int i = 0; i < courseInfo.getCourseItems().size(); i++) {
                CourseSco sco = courseInfo.getCourseItems().get(i);
                if ("VIDEO".equals(sco.getItemType())) {
                    VideoijkBean videoijkBean = new VideoijkBean();
                    videoijkBean.setUrl(sco.getSignedUrl());
                    list.add(videoijkBean);
                    sco.setVideoOrder(videoOrder);
                    videoOrder++;
                }
            }
        }
        return list;
    }

    /**
     * Returns a two-slot raw array: slot 0 holds the AUDIO items and slot 1 their signed URLs, in
     * the same order. Each item's audioOrder is its index in both lists. For items [AUDIO, VIDEO,
     * AUDIO], slot 0 is items 0 and 2, with audioOrder 0 and 1. With no items, both lists are
     * empty rather than null.
     */
    private List[] getAudioList(CourseInfo courseInfo) {
        List[] listList = new List[2];
        List<CourseSco> list = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        int audioOrder = 0;
        if (courseInfo != null && courseInfo.getCourseItems() != null) {
            for (int i = 0; i < courseInfo.getCourseItems().size(); i++) {
                CourseSco sco = courseInfo.getCourseItems().get(i);
                if ("AUDIO".equals(sco.getItemType())) {
                    sco.setAudioOrder(audioOrder);
                    list.add(sco);
                    urlList.add(sco.getSignedUrl());
                    audioOrder++;
                }
            }
        }
        listList[0] = list;
        listList[1] = urlList;
        return listList;
    }

    public void getCourseInfoFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 选课
     */
    public void selectCourse(String courseId, boolean isEnterprise, String entCode) {
        mView.showProgress();
        if (isEnterprise) {
            mModel.selectCourse(courseId, entCode);
        } else {
            mModel.selectCourse(courseId, "harvest_public");
        }
    }

    /**
     * After a successful selection, the select button is hidden, course items become usable and
     * the view moves to the catalogue tab.
     */
    public void selectCourseSuccess() {
        mView.hideProgress();
        mView.showSelectCourseSuccessToast();
        mView.hideSelectCourseBtn();
        mView.setCourseItemEnabled(true);
        mView.moveToCatagoryTab();
    }

    public void selectCourseFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    public void getUserBalance() {
        mView.showProgress();
        mModel.getUserBalance();
    }

    /**
     * The balance is fetched only to fill the pay dialog.
     */
    public void getUserBalanceSuccess(Float balance) {
        mView.hideProgress();
        mView.showPayDialog(balance);
    }

    public void getUserBalanceFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    public void walletPay(String corpCode, String resourceId, String resourceType) {
        Observable<ResponseModel<String>> observable = mModel.walletPay(corpCode, resourceId, resourceType);
        // No progress is shown for this request, and the result reaches the view only through this
        // subscriber's onNext.
        observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new BaseObserver<String>(mView) {
            @Override
            public void onNext(String resultStr) {
                mView.showPayResult(resultStr);
            }
        });
    }

    public void wxUnifiedOrder(String corpCode, String resourceId, String resourceType, String totalFee) {
        mView.showProgress();
        mModel.wxUnifiedOrder(corpCode, resourceId, resourceType, totalFee);
    }

    public void wxUnifiedOrderSuccess(HpayResData hpayResData) {
        mView.hideProgress();
        mView.startPay(hpayResData);
    }

    public void wxUnifiedOrderFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * Unlike the other requests, this one shows no progress indicator.
     */
    public void orderQuery(String prepayid) {
        mModel.orderQuery(prepayid);
    }

    public void orderQuerySuccess(String result) {
        // The result is shown only while a view is still attached.
        if (mView != null) {
            mView.showPayResult(result);
        }
    }

    public void orderQueryFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    public void collectCourse(String courseId, String enterpriseCode) {
        mView.showProgress();
        // 收藏成功前设置按钮不可点击
        mView.setCollectBtnEnable(false);
        mModel.collectCourse(courseId, enterpriseCode);
    }

    public void collectCourseSuccess() {
        mView.hideProgress();
        // The button is re-enabled on success and on failure, so it never stays disabled after the
        // request ends.
        mView.setCollectBtnEnable(true);
        mView.updateCollectBtnState(true);
        mView.showCollectSuccessTip();
    }

    public void collectCourseFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
        mView.setCollectBtnEnable(true);
    }

    /**
     * No enterprise code is sent when removing a collection.
     */
    public void cancelCollectCourse(String courseId) {
        mView.showProgress();
        // 取消收藏成功前设置控件不可点击
        mView.setCollectBtnEnable(false);
        mModel.cancelCollectCourse(courseId);
    }

    public void cancelCollectCourseSuccess() {
        mView.hideProgress();
        mView.setCollectBtnEnable(true);
        mView.updateCollectBtnState(false);
        mView.showCancelCollectTip();
    }

    public void cancelCollectCourseFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
        mView.setCollectBtnEnable(true);
    }
}

/*
 * Callbacks through which the course detail presenter drives its screen: cover image, video and
 * audio lists, tabs, collect state, course selection and payment flow.
 */
package com.galmetra.android.kxtx.els.view;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.domain.CourseSummary;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import java.util.List;

public interface ElsDetailView extends BaseMVPView {


    /**
     * 显示封面
     * param coverUrl
     */
    void showCourseCover(String coverUrl);


    void addVideoList(List<VideoijkBean> videoList);

    /**
     * Takes an array of raw Lists, so the element type of the audio entries is not fixed by this
     * signature.
     */
    void addAudioList(List[] mAudioList);

    /**
     * summary 返回 tab名，courseScos 课程目录
     *
     * @param summary
     * @param courseScos
     */
    void addTabs(CourseSummary summary, List<CourseSco> courseScos);

    void showCollectSuccessTip();

    void setCollectBtnEnable(boolean flag);

    void showCancelCollectTip();


    /**
     * 获取课程名称
     *
     * @param courseName
     */
    void getCourseName(String courseName);

    void showSelectCourseSuccessToast();

    /**
     * @param price 课程价格
     */
    void getCoursePrice(double price);

    /**
     * Takes the collected state directly, while showCollectSuccessTip and showCancelCollectTip
     * only report the outcome.
     */
    void updateCollectBtnState(boolean courseCollected);

    void showSelectCourseBtn();

    /**
     * 隐藏选课按钮
     */
    void hideSelectCourseBtn();

    void setCourseItemEnabled(boolean flag);

    void startPay(HpayResData hpayResData);

    /**
     * Receives the four inputs (price flag, price, paid, in policy) from which the view decides
     * the select-course button's state.
     */
    void checkSelectCourseBtn(boolean hasPrice, double coursePrice, boolean pay, boolean inPolicy);

    void showPayResult(String result);

    void moveToCatagoryTab();

    /**
     * Takes the price as a boxed Float, unlike getCoursePrice, which takes a primitive double.
     */
    void showPayDialog(Float coursePrice);
}

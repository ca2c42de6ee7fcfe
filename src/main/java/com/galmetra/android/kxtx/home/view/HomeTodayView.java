/*
 * View contract for the home today screen, driven section by section: system notice, banner,
 * single, multi-enterprise and whole task layouts, other to-do tasks, interest courses,
 * recommendations and an empty view. Most sections have a show and hide pair plus a separate
 * update method that carries the data, so filling a section and making it visible are separate
 * calls.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.MsInterestLabel;
import com.galmetra.android.kxtx.home.domain.MsSystemNotice;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.domain.RecommendItem;

import java.util.List;

public interface HomeTodayView extends BaseMVPView{
    void hideOtherTodoTask();

    /**
     * Takes one label, while updateInterestCourseList below replaces the whole label list.
     */
    void changeInterestCourseList(MsInterestLabel msInterestLabel);

	void updateOtherTodoTask(List<MsToDoTask> msToDoTasks);

    void updateInterestCourseList(List<MsInterestLabel> msInterestLabels);

    void showInterestCourseList();

    void hideInterestCourseList();

    /**
     * The make-interest layout has a show call but no matching hide.
     */
    void showMakeInterestLayout();

    void showSingleTaskLayout();

    void updateMultiEnterpriseTaskList(List<MsEnterpriseSetting> msEnterpriseSettingList);

    void showMultiEnterpriseTaskLayout();

    void hideMultiEnterpriseTaskLayout();

    void showWholeTaskLayout();

    void hideWholeTaskLayout();

    void showBannerInfo(List<BannerInfo> bannerList);

    void hideSingleTaskLayout();

    void showBanner();

    void hideBanner();

    void showSystemNotice();

    void updateSystemNotice(MsSystemNotice msSystemNotice);

    void hideSystemNotice();

    /**
     * Takes enterprise settings rather than to-do task items.
     */
    void refreshTodoTask(List<MsEnterpriseSetting> msEnterpriseSettingsList);

    void showOtherTodoTask();

    void updateRecommendList(List<RecommendItem> recommendItemList);

    void showRecommendList();

    void hideRecommendList();

    void refreshDataFinish(boolean b);

    void loadMoreDataFinish(boolean b);

    void hideEmptyView();

    void checkAndShowEmptyView();
}

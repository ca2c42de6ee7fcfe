/*
 * Callbacks for the my-study screen. The presenter toggles the public course list and the
 * enterprise list separately and pushes new items into each.
 */
package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

public interface ElsMyStudyView extends BaseMVPView {

    void showPublicCourseList();

    void hidePublicCourseList();

    void showEnterpriseList();

    void hideEnterpriseList();


    /**
     * Both callbacks take noMore, passed once a load or refresh ends.
     */
    void loadMoreSuccess(boolean noMore);

    void refreshSuccess(boolean noMore);

    void refreshData();


    /**
     * 更新企业课程列表
     *
     * @param itemList
     */
    void updataEnterpriseList(List<MsEnterpriseSetting> itemList);

    /**
     * 更新公共课程列表
     *
     * @param itemList
     */
    void updataPublicCourseList(List<CourseInfo> itemList);
}

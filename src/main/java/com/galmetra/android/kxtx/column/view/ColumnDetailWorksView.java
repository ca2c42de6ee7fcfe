package com.galmetra.android.kxtx.column.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

/**
 * <p>视图：专栏详情>作品</p>
 *
 */
public interface ColumnDetailWorksView extends BaseMVPView {

    /**
     * Description: 显示课程列表
     * @param courseList
     */
    void showCourseList(List<CourseInfo> courseList);
}

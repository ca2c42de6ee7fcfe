package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.domain.CoursePackageChapter;

import java.util.List;

/**
 * <p/>
 * <p/>
 * 课程包--课程包详情模块
 */
public interface ElsCoursePackageDetailView extends BaseMVPView {

    /**
     * tab初始化完成回调
     * param launcherName
     * param launcherStat
     * param chapters
     */
    void addTabs(String launcherName, String launcherStat, List<CoursePackageChapter> chapters);

    /**
     * 返回章节集合
     * param chapterLs
     */
    void showChapterList(List<CoursePackageChapter> chapterLs);

    /**
     * 展示课程包信息
     * param coursePackage
     */
    void showPackageInfo(CoursePackage coursePackage);


}

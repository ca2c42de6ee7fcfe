package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p/>
 * <p/>
 * 课程浏览列表
 */
public interface ElsCourseListView extends BaseMVPView {

}

package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p/>
 * <p/>
 * 课程包--课程包概要模块
 */
public interface ElsCoursePackageSummaryView extends BaseMVPView {



}

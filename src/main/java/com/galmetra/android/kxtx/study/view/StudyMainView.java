package com.galmetra.android.kxtx.study.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 课程主界面view
 * 
 */
public interface StudyMainView extends BaseMVPView {
}

/*
 * View contract for a screen that receives a course together with its SCO list to display.
 */
package com.galmetra.android.kxtx.dm.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.ElsCourseAndScoInfo;

public interface CourseDownloadDetailView extends BaseMVPView {
    void showCourseAndScoList(ElsCourseAndScoInfo courseAndScoInfo);
}

package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CourseSco;

import java.util.List;

/**
 * <p/>
 * <p/>
 * 课程目录模块
 */
public interface ElsDetailCatalogueView extends BaseMVPView{


    /**
     * 展示课程目录
     * param courseScos
     */
    void showCoursCatalogueList(List<CourseSco> courseScos);

}

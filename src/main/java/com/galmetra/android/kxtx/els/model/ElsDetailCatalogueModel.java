/*
 * Turns a course's SCO list, handed in as a JSON string, into CourseSco objects and gives them to
 * the catalogue presenter. This happens synchronously on the calling thread, with no network
 * request.
 */
package com.galmetra.android.kxtx.els.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.presenter.ElsDetailCataloguePresenter;
import com.galmetra.android.mc.character.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ElsDetailCatalogueModel extends BaseMVPModel {

    private ElsDetailCataloguePresenter mElsDetailCataloguePresenter;

    public ElsDetailCatalogueModel(ElsDetailCataloguePresenter elsDetailCataloguePresenter) {
        this.mElsDetailCataloguePresenter = elsDetailCataloguePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * courseId and rel are not used. For a null or empty string nothing happens, so the presenter
     * receives no callback at all. Malformed JSON makes Gson throw to the caller instead of
     * reaching the presenter.
     */
    public void getCourseScoList(String courseId, String scoListJson, String rel) {
        if (StringUtils.isNotEmpty(scoListJson)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<CourseSco> type at runtime,
            // so Gson builds CourseSco elements rather than untyped maps.
            Type type = new TypeToken<List<CourseSco>>() {
            }.getType();
            List<CourseSco> courseScoList = gson.fromJson(scoListJson, type);
            mElsDetailCataloguePresenter.getCourseScoListSuccess(courseScoList);
        }
    }
}

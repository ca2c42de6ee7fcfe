/*
 * Fetches the player data for one item of a course and passes it to the view for playback.
 * loadData shows progress and asks the model, which is built with this presenter. The Success or
 * Failed method then hides the progress.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.els.domain.ElsPlayerResult;
import com.galmetra.android.kxtx.els.model.ElsScoPlayerModel;
import com.galmetra.android.kxtx.els.view.ElsScoPlayerView;

/**
 * @describe ELS播放Presenter类
 */
public class ElsScoPlayerPresenter extends BaseMVPPresenter<ElsScoPlayerView,ElsScoPlayerModel>{

    public ElsScoPlayerPresenter(ElsScoPlayerView view) {
        attachView(view);
    }

    @Override
    protected ElsScoPlayerModel initModel() {
        return new ElsScoPlayerModel(this);
    }

    public void loadData(String courseId,String scoId){
        mView.showProgress();
        mModel.getElsScoPlayerResult(courseId,scoId);
    }

    /**
     * The result is passed to the view as received, with no checks here.
     */
    public void getElsPlayerResultSuccess(ElsPlayerResult playerResult){
        mView.hideProgress();
        mView.playSco(playerResult);
    }

    public void getElsPlayerResultFailed(AppErrorInfo errorInfo){
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }
}

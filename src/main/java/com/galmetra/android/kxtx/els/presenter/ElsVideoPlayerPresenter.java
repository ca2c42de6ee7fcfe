/*
 * Attaches the video player view and passes item lookups to an ElsVideoPlayerModel built with this
 * presenter.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsVideoPlayerModel;
import com.galmetra.android.kxtx.els.view.ElsVideoPlayerView;

/**
 * 类简述：ELS播放Presenter类
 */
public class ElsVideoPlayerPresenter extends BaseMVPPresenter<ElsVideoPlayerView, ElsVideoPlayerModel> {

    public ElsVideoPlayerPresenter(ElsVideoPlayerView elsVideoPlayerView) {
        attachView(elsVideoPlayerView);
    }

    @Override
    protected ElsVideoPlayerModel initModel() {
        return new ElsVideoPlayerModel(this);
    }

    /**
     * Shows no progress, and this class defines no callback to receive the result.
     */
    public void loadData(String scoId){
        mModel.loadScoInfoByScoId(scoId);
    }
}

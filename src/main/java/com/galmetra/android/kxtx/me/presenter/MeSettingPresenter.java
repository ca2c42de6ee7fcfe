/*
 * Backs the settings page with three flows: clearing the cache, reading its size and checking for
 * a newer app version. Each flow is started here and finished through a callback method that
 * updates the view.
 */
package com.galmetra.android.kxtx.me.presenter;

import android.content.Context;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.me.model.MeSettingModel;
import com.galmetra.android.kxtx.me.view.MeSettingView;

/**
 * <p>
 * 设置页面presenter
 * </p>
 */
public class MeSettingPresenter extends BaseMVPPresenter<MeSettingView, MeSettingModel> {

    public MeSettingPresenter(MeSettingView view) {
        attachView(view);
    }

    /**
     * 清理缓存
     */
    public void clearCache(Context context) {
        // Progress shown here is hidden in clearCacheSuccess.
        mView.showProgress();
        mModel.clearCache(context);
    }

    public void clearCacheSuccess() {
        mView.hideProgress();
        mView.showClearCacheSuccessMessage();
    }

    public void getCacheSize(Context context) {
        mModel.getCacheSize(context);
    }

    public void getCacheSizeSuccess(String cacheSize) {
        mView.showCacheSize(cacheSize);
    }

    public void getCacheSizeFailed() {
        // On failure the size text is set to an empty string instead of showing an error message.
        mView.showCacheSize("");
    }

    /**
     * 检查版本
     */
    public void checkVersion() {
        mView.showProgress();
        mModel.getAppLatestVersion();
    }

    public void checkVersionSuccess(AppVersion appVersion) {
        mView.hideProgress();
        // A null version only hides progress; the dialog opens only for a non-null result.
        if (appVersion != null) {
            mView.showVersionDialog(appVersion);

        }
    }

    public void checkVersionFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    @Override
    protected MeSettingModel initModel() {
        return new MeSettingModel(this);
    }

}

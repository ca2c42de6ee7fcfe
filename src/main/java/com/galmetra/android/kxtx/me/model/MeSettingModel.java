/*
 * Serves the settings page by clearing and measuring the image disk cache from AppPathUtil and by
 * asking UcService for the latest app version, reporting each result to MeSettingPresenter.
 * Clearing runs on a plain Thread and measuring runs in an AsyncTask, so neither blocks the
 * caller. The version check goes through RxJavaUtil and keeps its Subscription in the inherited
 * mSubscription.
 */
package com.galmetra.android.kxtx.me.model;

import android.content.Context;
import android.os.AsyncTask;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.presenter.MeSettingPresenter;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.file.FileUtil;

import java.io.File;

import rx.Observable;
import rx.Observer;

/**
 * <p>Title:设置model </P>
 */
public class MeSettingModel extends BaseMVPModel {
    private MeSettingPresenter mMeSettingPresenter;

    public MeSettingModel(MeSettingPresenter meSettingPresenter) {
        mMeSettingPresenter = meSettingPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();

    }

    /**
     * 清理图片缓存
     */
    public void clearCache(final Context context) {
        // The delete runs on a new thread, and clearCacheSuccess is called from that thread, not
        // the main thread, whatever the individual deletes returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance());
                deleteFile(file);
                mMeSettingPresenter.clearCacheSuccess();
            }
        }).start();
    }

    /**
     * 递归删除本地文件或目录
     */
    private void deleteFile(File file) {
        // Deletes depth first: a file is removed directly, while a directory has its children
        // removed before itself, because File.delete fails on a non-empty directory. The boolean
        // results of delete are ignored.
        if (file != null) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                // listFiles returns null on an I/O error; that case, like an empty directory, goes
                // straight to deleting the directory.
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                    return;
                }
                for (File f : childFile) {
                    deleteFile(f);
                }
                file.delete();
            }
        }
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize(final Context context) {
        // doInBackground measures the cache off the main thread; onPostExecute then runs on the
        // main thread, so both presenter callbacks arrive there.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File file = AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance());
                return FileUtil.getAutoFileOrFilesSize(file.getAbsolutePath());
            }

            @Override
            protected void onPostExecute(String size) {
                super.onPostExecute(size);
                // A null or empty size string counts as failure.
                if (StringUtils.isNotEmpty(size)) {
                    mMeSettingPresenter.getCacheSizeSuccess(size);
                } else {
                    mMeSettingPresenter.getCacheSizeFailed();
                }
            }
        }.execute();
    }

    /**
     * 获取软件的最新版本
     */
    public void getAppLatestVersion() {
        UcService ucService = ServiceManager.getService(UcService.class);
        // The version request uses two fixed literal arguments; the unwrapped AppVersion is
        // forwarded without a null check.
        Observable<ResponseModel<AppVersion>> model = ucService.getAppVersionInfo("kxtx", "and");
        mSubscription = model.compose(RxJavaUtil.<AppVersion>applySchedulersAndHandleError())
                .subscribe(new Observer<AppVersion>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeSettingPresenter.checkVersionFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(AppVersion appVersion) {
                        mMeSettingPresenter.checkVersionSuccess(appVersion);
                    }
                });
    }
}

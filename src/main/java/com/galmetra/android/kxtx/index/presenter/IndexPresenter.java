/*
 * Connects IndexView and IndexModel. Calls from the view are forwarded to the model, and the
 * model's callbacks come back here to become view updates. Errors from both the version check and
 * the sign check are shown through showErrorMessage.
 */
package com.galmetra.android.kxtx.index.presenter;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.index.model.IndexModel;
import com.galmetra.android.kxtx.index.view.IndexView;
import com.galmetra.android.kxtx.me.util.VersionUtil;
import com.galmetra.android.kxtx.uc.repository.VersionLogDataSource;
import com.galmetra.android.mc.util.AppInfoUtil;

public class IndexPresenter extends BaseMVPPresenter<IndexView, IndexModel> {

	public IndexPresenter(IndexView view) {
		attachView(view);
	}


	/**
	 * The model keeps this presenter so its subscribers can call the success and failure methods
	 * below.
	 */
	@Override protected IndexModel initModel() {
		return new IndexModel(this);
	}

	public void getAppLatestVersionInfo() {
		mModel.getAppLatestVersionInfo();
	}

	public void getLatestVersionInfoSuccess(AppVersion appVersion) {
		// A null reply is dropped entirely: no dialog is shown and no log is saved.
		if (appVersion != null) {
			String versionCode = AppInfoUtil.getVersionName(MainApplication.getInstance());
			String newVersionCode = appVersion.getVersion();
			// Compares the installed version name with the server's version; the dialog appears
			// only when VersionUtil reports an update.
			boolean hasUpdate = VersionUtil.checkHasUpdate(versionCode, newVersionCode);
			if (hasUpdate) mView.showVersionDialog(appVersion);
			// Runs for every non-null reply, whether or not an update was found.
			VersionLogDataSource.saveLog();
		}
	}

	public void getLatestVersionInfoFailed(AppErrorInfo appErrorInfo) {
		mView.showErrorMessage(appErrorInfo);
	}

	public void deleteUselessCache() {
		mModel.deleteUselessCache();
	}

	public void checkUserSignState() {
		mModel.checkUserSignState();
	}

	public void checkUserSignStateSuccess(boolean haveSign) {
		// True hides the Me-tab badge in the activity, and false shows it.
		mView.setMeTabRemind(haveSign);
	}

	public void checkUserSignStateFailed(AppErrorInfo appErrorInfo) {
		mView.showErrorMessage(appErrorInfo);
	}
}

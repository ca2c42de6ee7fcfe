/*
 * A dialog that reports either an available update or that the installed version is current, found
 * by comparing the installed version name with the AppVersion's version. Builder passes the same
 * activity as the context and as the activity used for the package name, the screen width and
 * starting the store link. The constructor inflates and wires the view before show; onCreate then
 * sets it as content and, if asked, docks it at the bottom at full screen width. A forced upgrade
 * makes the dialog non-cancelable and hides the cancel button.
 */
package com.galmetra.android.kxtx.uc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.me.util.VersionUtil;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.android.mc.util.DensityUtils;

public class AppVersionDialog extends Dialog {
	private Activity mActivity;
	private AppVersion mAppVersion;
	private View dialogView;
	private boolean mIsShowFromBottom;
	private boolean mForceUpgrade;

	public AppVersionDialog(Context context, int theme, Activity activity, AppVersion appVersion,
			boolean isShowFromBottom) {
		super(context, theme);

		this.mActivity = activity;
		this.mAppVersion = appVersion;
		this.mIsShowFromBottom=isShowFromBottom;
		dialogView = LayoutInflater.from(context).inflate(R.layout.app_version_info_dialog, null);
		initSetting();
		initComponents();
	}

	private void initSetting() {
		// A null flag counts as an optional upgrade; assigning it directly to the boolean would
		// throw on unboxing.
		if (mAppVersion.getForceUpgrade() == null) {
			mForceUpgrade = false;
		} else {
			mForceUpgrade = mAppVersion.getForceUpgrade();
		}
		// A forced upgrade turns off back-key dismissal, so the buttons are the only way out.
		setCancelable(!mForceUpgrade);
	}

	private void initComponents() {
		final String currentVersionName = AppInfoUtil.getVersionName(MainApplication.getInstance());
		String latestVersion = mAppVersion.getVersion();

		final boolean hasUpdate = VersionUtil.checkHasUpdate(currentVersionName, latestVersion);

		TextView titleTv = (TextView) dialogView.findViewById(R.id.app_version_dialog_title);
		TextView updateContentTv = (TextView) dialogView.findViewById(R.id.app_version_dialog_update_content);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.app_version_dialog_cancel_btn);
		View dividerLine = dialogView.findViewById(R.id.app_version_dialog_btn_divider_line);
		Button okBtn = (Button) dialogView.findViewById(R.id.app_version_dialog_ok_btn);

		if (hasUpdate) {
			titleTv.setText(ResourcesUtils.getString(R.string.app_version_update));
			// The text reads: latest-version label plus the version, a blank line, the
			// update-content label, a new line, then the release notes.
			updateContentTv.setText(ResourcesUtils.getString(R.string.app_the_last_version) + latestVersion + "\n\n" + ResourcesUtils.getString(R.string.app_version_update_content) + "\n" + mAppVersion.getReleaseNotes());
			okBtn.setText(ResourcesUtils.getString(R.string.app_update));
		} else {
			titleTv.setText(ResourcesUtils.getString(R.string.app_dialog_title));
			updateContentTv.setText(ResourcesUtils.getString(R.string.app_version_is_the_last));
			okBtn.setText(ResourcesUtils.getString(R.string.ok));
		}

		// Cancel and its divider show only for an optional update; with no update, or with a
		// forced one, only the ok button remains.
		if (hasUpdate && !mForceUpgrade) {
			cancelBtn.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			cancelBtn.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This check keeps cancel from closing a forced-upgrade dialog even if the button
				// were visible.
				if (!mForceUpgrade) {
					dismiss();
				}
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ok always dismisses, even under a forced upgrade; only when there is an update
				// does it then open the store details page for this package.
				dismiss();
				if (hasUpdate) {
					Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// The new-task flag lets the store open as its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						mActivity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app can handle the market link on this device.
					}
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dialogView was inflated and wired in the constructor, so this only attaches it.
		setContentView(dialogView);

		if (mIsShowFromBottom) {
			final Window window = this.getWindow();
			window.setGravity(Gravity.BOTTOM); //设置显示位置到底部
			final WindowManager.LayoutParams lp = window.getAttributes();
			// Width is set to the activity's screen width so the bottom-docked dialog spans the
			// screen.
			lp.width = DensityUtils.getScreenWidth(mActivity);
			window.setAttributes(lp);
			window.setWindowAnimations(R.style.app_menu_bottom_enter_anim); //添加动画
		}
	}

	/**
	 * context and setData must be called before build, because the constructor reads the
	 * AppVersion at once; isShowFromBottom defaults to false.
	 */
	public static final class Builder {
		private Activity activity;
		private AppVersion appVersion;
		private boolean isShowFromBottom;

		public Builder context(Activity activity) {
			this.activity = activity;
			return this;
		}

		public Builder setData(AppVersion appVersion) {
			this.appVersion = appVersion;
			return this;
		}

		public Builder setShowFromBottom(boolean isShowFromButtom) {
			this.isShowFromBottom=isShowFromButtom;
			return this;
		}

		public AppVersionDialog build() {
			return new AppVersionDialog(activity,
					R.style.app_dialog_with_shadow_theme,
					activity,
					this.appVersion,
					isShowFromBottom);
		}

	}
}

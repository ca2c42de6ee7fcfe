/*
 * Keeps the server session alive by requesting the current user on a timer while the service runs.
 * onCreate schedules the first request one interval later on the main-thread Handler. The runnable
 * re-posts itself after each request until onDestroy removes it and cancels the latest
 * subscription. Responses are ignored; only the request matters.
 */
package com.galmetra.android.kxtx.uc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;

import rx.Observer;
import rx.Subscription;

/**
 * 维持session的服务：登录后定时请求当前用户信息，使服务端会话不过期。
 * 会话已过期时RxJavaUtil会发出注销广播（AppBroadcastReceiver处理）。
 */
public class MaintainSessionService extends Service {
	/**
	 * 请求间隔：10分钟
	 */
	private static final long MAINTAIN_INTERVAL = 10 * 60 * 1000;

	private Handler mHandler = new Handler();

	/**
	 * Holds only the latest request's subscription, because each maintainSession call replaces it.
	 */
	private Subscription mSubscription;

	private Runnable mMaintainRunnable = new Runnable() {
		@Override
		public void run() {
			maintainSession();
			// Re-posting from inside run is what makes the request repeat, every 10 * 60 * 1000 =
			// 600,000 ms. The delay is counted from when the request was issued, not from when its
			// response arrives.
			mHandler.postDelayed(this, MAINTAIN_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler.postDelayed(mMaintainRunnable, MAINTAIN_INTERVAL);
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mMaintainRunnable);
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	private void maintainSession() {
		UcService ucService = ServiceManager.getService(UcService.class);
		mSubscription = ucService.getCurrentUser()
				.compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
				.subscribe(new Observer<UserInfo>() {
					@Override
					public void onCompleted() {
					}

					// 网络错误时等待下一次请求
					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(UserInfo userInfo) {
					}
				});
	}
}

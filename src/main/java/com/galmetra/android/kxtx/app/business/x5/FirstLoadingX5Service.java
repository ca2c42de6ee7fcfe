/*
 * Service that can't be bound, since onBind returns null; it only calls QbSdk.preInit when
 * created, before the superclass onCreate.
 */
package com.galmetra.android.kxtx.app.business.x5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

public class FirstLoadingX5Service extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		QbSdk.preInit(this);
		super.onCreate();
	}
}

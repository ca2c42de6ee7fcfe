/*
 * Handler that, on each message, dismisses the current dialog and then acts only if the weakly
 * held context is still alive. A what-0 message passes its ShareData to a_2.b, and a what-1
 * message shows a network-failure toast.
 */
package cn.magicwindow.marketing.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.magicwindow.MWConfiguration;
import cn.magicwindow.common.util.Util;
import cn.magicwindow.marketing.share.domain.ShareData;

import java.lang.ref.WeakReference;

class d_2 extends Handler {

	private WeakReference<Context> a;
	
	
	public d_2(Context context){
		a = new WeakReference<Context>(context);
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast requires the constructor's context to be an Activity. A collected reference
		// yields null, which casts cleanly and skips the switch below.
		Activity activity = (Activity) a.get();
		Log.e("BMShare","dismiss free memory:"+a_2.access$4900(MWConfiguration.getContext()));
		Util.dismissDialog();
		if (activity != null) {
			Log.e("BMShare","msg.what:"+msg.what);
			switch (msg.what) {
			case 0:
				ShareData data = (ShareData) msg.obj;
				a_2.b(activity, a_2.c_3, data);
				break;
			case 1:
				Toast.makeText(activity.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}
}

/*
 * Player screen for the VHall SDK: onCreate reads a Param from the intent and builds either a
 * WatchLive or a WatchPlayback bound to the video container. It hands that player to initWatch
 * together with one shared callback. On success the callback starts whichever player exists, and
 * on error it shows the reason as a toast. onDestroy releases the player that was built.
 */
package com.galmetra.android.kxtx.live.uilibs.watch;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.live.uilibs.Param;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchLive;
import com.vhall.business.WatchPlayback;
import com.vhall.business.data.RequestCallback;

/**
 * 观看直播（watch_type 1）或回放（watch_type 2）。参数来自 Serializable 附加数据 "param"，
 * 由微吼 SDK 在视频容器里播放。
 */
public class WatchActivity extends BaseAppCompatActivity {

    private Param mParam;
    /**
     * Only one of mWatchLive and mWatchPlayback is set per screen; the callback and onDestroy tell
     * live from playback by whether mWatchLive is null.
     */
    private WatchLive mWatchLive;
    private WatchPlayback mWatchPlayback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_activity);
        initFinishBtn(R.id.watch_return_btn);
        // Precondition: the launcher must put a Param under "param", since its fields are read
        // right away.
        mParam = (Param) getIntent().getSerializableExtra("param");
        ((TextView) findViewById(R.id.watch_summary)).setText(mParam.summary);
        ViewGroup container = (ViewGroup) findViewById(R.id.watch_video_container);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess() {
                if (mWatchLive != null) {
                    mWatchLive.start();
                } else {
                    mWatchPlayback.start();
                }
            }

            @Override
            public void onError(int errorCode, String reason) {
                ActivityUtils.showShortToast(WatchActivity.this, reason);
            }
        };
        // Any watch_type other than 1, not only 2, falls through to playback.
        if (mParam.watch_type == 1) {
            mWatchLive = new WatchLive.Builder().context(this).containerLayout(container)
                    .bufferDelay(mParam.bufferSecond).build();
            VhallSDK.getInstance().initWatch(mParam.watchId, mParam.userName, mParam.userCustomId,
                    mParam.key, mWatchLive, callback);
        } else {
            mWatchPlayback = new WatchPlayback.Builder().context(this).containerLayout(container).build();
            VhallSDK.getInstance().initWatch(mParam.watchId, mParam.userName, mParam.userCustomId,
                    mParam.key, mWatchPlayback, callback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWatchLive != null) {
            mWatchLive.destroy();
        } else if (mWatchPlayback != null) {
            mWatchPlayback.destroy();
        }
    }
}

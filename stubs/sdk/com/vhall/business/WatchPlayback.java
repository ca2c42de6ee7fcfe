// Stand-in for the Vhall live video SDK (com.vhall.business), which no registry serves: the
// playback service is not rebuilt and nothing is drawn in the container. start() marks the player
// as playing, destroy() stops it; isPlaying() reads the state.
package com.vhall.business;

import android.content.Context;
import android.view.ViewGroup;

public class WatchPlayback {

    private final Context context;
    private final ViewGroup container;
    private boolean playing;

    private WatchPlayback(Builder builder) {
        this.context = builder.context;
        this.container = builder.container;
    }

    public void start() {
        playing = true;
    }

    public void destroy() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public static class Builder {

        private Context context;
        private ViewGroup container;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder containerLayout(ViewGroup container) {
            this.container = container;
            return this;
        }

        public WatchPlayback build() {
            return new WatchPlayback(this);
        }
    }
}

/*
 * Voice playback states as four string constants, INIT, PREPARED, PLAYING and PAUSE, each equal to
 * its own name.
 */
package com.galmetra.android.kxtx.harvest.constants;

public class VoicePlayState {

    //初始状态
    public static final String INIT = "INIT";

    //已经准备好了
    public static final String PREPARED = "PREPARED";

    //播放
    public static final String PLAYING = "PLAYING";

    //播放暂停
    public static final String PAUSE = "PAUSE";
}

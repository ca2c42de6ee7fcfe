/*
 * Voice recording states as four string constants, INIT, PREPARED, RECORDING and PAUSE, each equal
 * to its own name.
 */
package com.galmetra.android.kxtx.harvest.constants;

public class VoiceRecordState {

    //初始状态
    public static final String INIT = "INIT";

    //准备好了
    public static final String PREPARED = "PREPARED";

    //录音中
    public static final String RECORDING = "RECORDING";

    //暂停
    public static final String PAUSE = "PAUSE";
}

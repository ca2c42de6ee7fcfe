/*
 * Turns playback positions or accumulated study time into a progress percentage, with one method
 * per course display mode. Each method rounds the rate through RoundTool with scale 2 and
 * ROUND_HALF_UP, then clamps it to 0–100.
 */
package com.galmetra.android.kxtx.els.util;

import com.galmetra.android.mc.num.RoundTool;

import java.math.BigDecimal;

public class ElsMobileUtil {

    /**
     * A non-positive totalTime gives 0. For example, position 450 of a total of 600 gives 75.0.
     */
    public static float getThreeScreenStudyRate(int totalTime, int currentPosition) {
        float studyRate = 0f;
        if (totalTime > 0) {
            studyRate = currentPosition * 100.0f / totalTime;
        }
        studyRate = RoundTool.roundFloat(studyRate, 2, BigDecimal.ROUND_HALF_UP);
        if (studyRate < 0) {
            studyRate = 0f;
        }
        if (studyRate > 100f) {
            studyRate = 100f;
        }
        return studyRate;
    }

    /**
     * The divisor is the smaller of minStudyTime and totalTime, so position 300 with total 600 and
     * minimum 400 gives 75.0. Without a positive minimum, any position above 0 counts as 100.
     */
    public static float getTwoScreenStudyRate(int totalTime, int currentPosition, Long minStudyTime) {
        float studyRate = 0f;
        if (null != minStudyTime && minStudyTime > 0) {
            studyRate = currentPosition * 100.0f / (minStudyTime > totalTime ? totalTime : minStudyTime);
        } else if (currentPosition > 0) {
            studyRate = 100f;
        }
        studyRate = RoundTool.roundFloat(studyRate, 2, BigDecimal.ROUND_HALF_UP);
        if (studyRate < 0) {
            studyRate = 0f;
        }
        if (studyRate > 100f) {
            studyRate = 100f;
        }
        return studyRate;
    }

    /**
     * A null or zero minimum counts as 100. A study time of 30 against a minimum of 120 gives
     * 25.0.
     */
    public static float getOneScreenStudyRate(long studyTime, Double miniStudyTime) {
        float studyRate;
        if (null == miniStudyTime || miniStudyTime == 0) {
            studyRate = 100f;
        } else {
            studyRate = (float) (studyTime * 100.0f / miniStudyTime);
        }
        studyRate = RoundTool.roundFloat(studyRate, 2, BigDecimal.ROUND_HALF_UP);
        if (studyRate < 0) {
            studyRate = 0f;
        }
        if (studyRate > 100f) {
            studyRate = 100f;
        }
        return studyRate;
    }
}

/*
 * Holds a user's learning statistics as boxed numbers. Each field stays null until its setter is
 * called, so a caller must null-check before unboxing or doing arithmetic.
 */
package com.galmetra.android.kxtx.me.domain;

public class UserStatistics {
    private Double finishPeriod;

    //累计学习时间
    private Double learnTime;

    //累计获得学分
    private Double studyScore;

    //累计获得积分
    private Double creditTotal;

    //可用积分
    private Double creditCanUse;

    //等级
    private Integer levelNumber;

    public Double getFinishPeriod() {
        return finishPeriod;
    }

    public void setFinishPeriod(Double finishPeriod) {
        this.finishPeriod = finishPeriod;
    }

    public Double getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(Double learnTime) {
        this.learnTime = learnTime;
    }

    public Double getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(Double studyScore) {
        this.studyScore = studyScore;
    }

    public Double getCreditTotal() {
        return creditTotal;
    }

    public void setCreditTotal(Double creditTotal) {
        this.creditTotal = creditTotal;
    }

    public Double getCreditCanUse() {
        return creditCanUse;
    }

    public void setCreditCanUse(Double creditCanUse) {
        this.creditCanUse = creditCanUse;
    }

    /**
     * Unboxing this to int throws NullPointerException when the level was never set.
     */
    public Integer getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(Integer levelNumber) {
        this.levelNumber = levelNumber;
    }
}

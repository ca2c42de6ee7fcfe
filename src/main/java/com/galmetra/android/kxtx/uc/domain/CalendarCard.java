/*
 * One cell of the sign-in calendar. It holds the date as a millisecond timestamp, the day label,
 * the month and whether it is today. day has a setter but no getter in this class.
 */
package com.galmetra.android.kxtx.uc.domain;

/**
 * 签到日历中的一格
 */
public class CalendarCard {
    /**
     * 日期（毫秒）
     */
    private long date;

    /**
     * 几号
     */
    private String day;

    /**
     * 月份，1-12
     */
    private int month;

    /**
     * 是否是今天
     */
    private boolean today;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}

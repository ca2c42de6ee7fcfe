/*
 * Plain data holder for one daily sign-in record: ids, the sign date and day, the terminal, the
 * credit, the running count, the order, and whether today is signed. Each field has a matching
 * getter and setter with no checks or conversion.
 */
package com.galmetra.android.kxtx.home.domain;

public class DailySignInfo {
    //签到ID
    private String signId;
    //用户ID
    private String userId;
    //签到日期（时间戳）
    private long signDate;
    //签到日
	private Integer signDay;
	//签到终端
    private String signTerminal;
    //签到学分数
    private String signCredit;
    //签到累计次数
    private int signCount;
	//签到顺序
	private int signOrder;
    //今日是否已签到
    private boolean haveSign;

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getSignDate() {
		return signDate;
	}

	public void setSignDate(long signDate) {
		this.signDate = signDate;
	}

	/**
	 * Returns a boxed Integer, so the value is null when it was never set. Unboxing it into an int
	 * would then throw a NullPointerException.
	 */
	public Integer getSignDay() {
		return signDay;
	}

	public void setSignDay(Integer signDay) {
		this.signDay = signDay;
	}

	public String getSignTerminal() {
		return signTerminal;
	}

	public void setSignTerminal(String signTerminal) {
		this.signTerminal = signTerminal;
	}

	/**
	 * The credit is held as a String, not a number, so callers must parse it before doing
	 * arithmetic.
	 */
	public String getSignCredit() {
		return signCredit;
	}

	public void setSignCredit(String signCredit) {
		this.signCredit = signCredit;
	}

	public boolean isHaveSign() {
		return haveSign;
	}

	public void setHaveSign(boolean haveSign) {
		this.haveSign = haveSign;
	}

	public int getSignCount() {
		return signCount;
	}

	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}

	public int getSignOrder() {
		return signOrder;
	}

	public void setSignOrder(int signOrder) {
		this.signOrder = signOrder;
	}
	
}

/*
 * Pairs one MsCustomize with a list of CourseInfo. Both are stored and returned as the same
 * references they were given, so either stays null until it is set.
 */
package com.galmetra.android.kxtx.home.domain;

import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

public class MsInterestLabel {
	private MsCustomize msCustomize;
	private List<CourseInfo> msCourses;
	
	public MsCustomize getMsCustomize() {
		return msCustomize;
	}
	public void setMsCustomize(MsCustomize msCustomize) {
		this.msCustomize = msCustomize;
	}
	public List<CourseInfo> getMsCourses() {
		return msCourses;
	}
	public void setMsCourses(List<CourseInfo> msCourses) {
		this.msCourses = msCourses;
	}
}

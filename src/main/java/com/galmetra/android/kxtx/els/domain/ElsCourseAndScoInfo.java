/*
 * Pairs one ElsCourseInfo with a list of ElsScoInfo, the result types of ElsService.getCourseById
 * and getCourseScoList, so both can be passed around as one value. Nothing here checks that they
 * belong to the same course.
 */
package com.galmetra.android.kxtx.els.domain;

import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;

import java.util.List;

public class ElsCourseAndScoInfo {

	private ElsCourseInfo mElsCourseInfo;
	private List<ElsScoInfo> mElsScoInfoList;

	public ElsCourseInfo getElsCourseInfo() {
		return mElsCourseInfo;
	}

	public void setElsCourseInfo(ElsCourseInfo elsCourseInfo) {
		mElsCourseInfo = elsCourseInfo;
	}

	public List<ElsScoInfo> getElsScoInfoList() {
		return mElsScoInfoList;
	}

	public void setElsScoInfoList(List<ElsScoInfo> elsScoInfoList) {
		mElsScoInfoList = elsScoInfoList;
	}
}

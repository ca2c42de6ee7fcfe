/*
 * Holds a list of StudyTask and a boxed unfinished count. Both stay null until set, and the list
 * reference is stored as given.
 */
package com.galmetra.android.kxtx.home.domain;

import java.util.List;

public class ToDoTaskInfo {

	private List<StudyTask> openCommon;

	private Integer unDoneCount;

	public List<StudyTask> getOpenCommon() {
		return openCommon;
	}

	public void setOpenCommon(List<StudyTask> openCommon) {
		this.openCommon = openCommon;
	}

	public Integer getUnDoneCount() {
		return unDoneCount;
	}

	public void setUnDoneCount(Integer unDoneCount) {
		this.unDoneCount = unDoneCount;
	}

}

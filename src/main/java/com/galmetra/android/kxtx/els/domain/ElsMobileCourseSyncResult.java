/*
 * Result type of ElsService.syncCourseV2, sorting courses into delete, add and update lists. Each
 * list starts null and changes only through its setter, and the getters return the stored list
 * itself, so changes made through a returned list affect this object.
 */
package com.galmetra.android.kxtx.els.domain;

import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;

import java.util.List;

public class ElsMobileCourseSyncResult {

	private List<ElsCourseInfo> deleteList;

	private List<ElsCourseInfo> addList;

	private List<ElsCourseInfo> updateList;

	public List<ElsCourseInfo> getDeleteList() {
		return deleteList;
	}

	public void setDeleteList(List<ElsCourseInfo> deleteList) {
		this.deleteList = deleteList;
	}

	public List<ElsCourseInfo> getAddList() {
		return addList;
	}

	public void setAddList(List<ElsCourseInfo> addList) {
		this.addList = addList;
	}

	public List<ElsCourseInfo> getUpdateList() {
		return updateList;
	}

	public void setUpdateList(List<ElsCourseInfo> updateList) {
		this.updateList = updateList;
	}
}

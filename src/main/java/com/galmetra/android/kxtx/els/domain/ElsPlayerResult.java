/*
 * Bundles four related records into one mutable holder so they can be passed around as a unit:
 * course info, SCO info, SCO study record and course study record. Each field is set and read on
 * its own through its setter and getter. Nothing here links or validates the four, so any field
 * stays null until its setter is called.
 */
package com.galmetra.android.kxtx.els.domain;

import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;

public class ElsPlayerResult {
	private ElsCourseInfo mElsCourseInfo;
	private ElsScoInfo mElsScoInfo;
	private ElsScoStudyRecord mElsScoStudyRecord;
	private ElsCourseStudyRecord mElsCourseStudyRecord;

	public ElsCourseInfo getElsCourseInfo() {
		return mElsCourseInfo;
	}

	public void setElsCourseInfo(ElsCourseInfo elsCourseInfo) {
		this.mElsCourseInfo = elsCourseInfo;
	}

	public ElsScoInfo getElsScoInfo() {
		return mElsScoInfo;
	}

	public void setElsScoInfo(ElsScoInfo elsScoInfo) {
		this.mElsScoInfo = elsScoInfo;
	}

	public ElsScoStudyRecord getElsScoStudyRecord() {
		return mElsScoStudyRecord;
	}

	public void setElsScoStudyRecord(ElsScoStudyRecord elsScoStudyRecord) {
		this.mElsScoStudyRecord = elsScoStudyRecord;
	}

	public ElsCourseStudyRecord getElsCourseStudyRecord() {
		return mElsCourseStudyRecord;
	}

	public void setElsCourseStudyRecord(ElsCourseStudyRecord elsCourseStudyRecord) {
		this.mElsCourseStudyRecord = elsCourseStudyRecord;
	}
}

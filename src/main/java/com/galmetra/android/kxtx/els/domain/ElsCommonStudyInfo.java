/*
 * Element of the list that ElsService.listMyCorpStudyRecord returns, carrying a course, a course
 * package and a type string; nothing here links type to which of the two is filled in.
 */
package com.galmetra.android.kxtx.els.domain;

public class ElsCommonStudyInfo {

	private CourseInfo course;
	private CoursePackage coursePackage;
	private String type;


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CourseInfo getCourse() {
		return course;
	}

	public void setCourse(CourseInfo course) {
		this.course = course;
	}

	public CoursePackage getCoursePackage() {
		return coursePackage;
	}

	public void setCoursePackage(CoursePackage coursePackage) {
		this.coursePackage = coursePackage;
	}
}

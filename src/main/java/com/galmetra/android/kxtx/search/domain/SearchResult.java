/*
 * Holds the payload of a search response as three independent lists: courses, knowledge entries
 * and course subjects. They are exposed only through plain getters and setters. Each list stays
 * null until its setter is called, so callers must null-check it before iterating.
 */
package com.galmetra.android.kxtx.search.domain;

import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.domain.CourseSubjectInfo;

import java.util.List;

public class SearchResult {

    private List<CourseInfo> msCourses;
    private List<Knowledge> knowledgeList;
    private List<CourseSubjectInfo> subjectList;

    public List<CourseInfo> getMsCourses() {
        return msCourses;
    }

    public void setMsCourses(List<CourseInfo> msCourses) {
        this.msCourses = msCourses;
    }

    public List<Knowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<Knowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<CourseSubjectInfo> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CourseSubjectInfo> subjectList) {
        this.subjectList = subjectList;
    }

}

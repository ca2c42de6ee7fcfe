/*
 * Holds task completion state codes as exact uppercase strings for comparison.
 */
package com.galmetra.android.kxtx.home.domain;

public class StudyTaskState {
    public static final String COMPLETE_STATE = "COMPLETE";
    public static final String UNCOMPLETE_STATE = "UNCOMPLETE";

}

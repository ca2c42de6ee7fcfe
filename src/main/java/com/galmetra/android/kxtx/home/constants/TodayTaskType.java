/*
 * Holds today-task type codes. EVALUATION holds "EVAL" and QUES holds "SURVEY", so those values
 * differ from their field names.
 */
package com.galmetra.android.kxtx.home.constants;

public class TodayTaskType {
	public final static String MOOC = "MOOC";
	public final static String MICRO= "MICRO";
	public final static String EXAM = "EXAM";
	public final static String EVALUATION = "EVAL";
	public final static String QUES = "SURVEY";
	public final static String RACE = "RACE";
}

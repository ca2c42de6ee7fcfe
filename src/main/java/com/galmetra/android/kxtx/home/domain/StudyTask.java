package com.galmetra.android.kxtx.home.domain;

/**
 * 待办学习任务（ToDoTaskInfo.openCommon 的元素，字段暂未使用）
 */
public class StudyTask {
}

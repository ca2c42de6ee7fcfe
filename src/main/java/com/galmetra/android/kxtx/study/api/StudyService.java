package com.galmetra.android.kxtx.study.api;

/**
 * 学习模块网络接口类
 *
 */
public interface StudyService {
}

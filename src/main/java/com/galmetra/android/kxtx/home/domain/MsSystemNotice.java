package com.galmetra.android.kxtx.home.domain;

/**
 * 置顶的系统公告，与 NoticeInfo 同一结构
 */
public class MsSystemNotice extends NoticeInfo {
}

package com.galmetra.android.kxtx.pn.domain;

import com.galmetra.android.kxtx.els.domain.ElsCommentInfo;

/**
 * 公告评论，与课程评论同一接口（listDiscuss.do）同一结构
 */
public class PnCommentInfo extends ElsCommentInfo {
}

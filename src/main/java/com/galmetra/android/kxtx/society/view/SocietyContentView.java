/*
 * MVP callbacks for the content feed: delete and praise results, and showing or hiding the
 * new-message prompt with per-kind flags.
 */
package com.galmetra.android.kxtx.society.view;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 动态内容View接口
 *
 */
public interface SocietyContentView extends BaseMVPView {

    void onDeleteMyShareSuccess();

    void onPraiseStateChanged(View view);

    void showNewMsgPrompt(Boolean isMsg, Boolean isComment, Boolean isLike);

    void hidNewMsgPrompt();
}

/*
 * Shows the shared content list for one enterprise and sends taps on a list entry to previews,
 * comments, tips, column details, praise and deletion. The enterprise code and admin flag from the
 * launching intent go into the adapter's first load, and the code goes into every presenter call.
 * Each list refresh asks the presenter to check for unread messages. showNewMsgPrompt and
 * hidNewMsgPrompt set the three flags that are forwarded to the message screen. mIsNeedRefresh is
 * set before some screens are opened and decides whether onResume reloads the list when this
 * screen comes back.
 */
package com.galmetra.android.kxtx.society.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.TwitterHeart;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.adapter.SocietyContentListAdapter;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyContentPresenter;
import com.galmetra.android.kxtx.society.view.SocietyContentView;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.List;

public class SocietyContentListActivity extends BaseMVPActivity<SocietyContentPresenter>
        implements SocietyContentView {
    @BindView(R.id.society_content_main_listview)
    TbcListView mSocietyContentMainListview;
    @BindView(R.id.society_content_new_msg_prompt_layout)
    RelativeLayout mNewMsgPromptLayout;
    @BindView(R.id.society_content_new_msg_prompt_btn)
    Button mNewMsgPromptBtn;
    @BindView(R.id.society_content_new_msg_btn)
    ImageView mMsgBtn;
    @BindView(R.id.society_content_new_msg_point)
    ImageView mNewMsgPoint;
    private SocietyContentListAdapter mListAdapter;
    /**
     * Enterprise code from the intent, or null if the extra is absent.
     */
    private String corpCode;
    /**
     * False when the COLUMN_ADMIN extra is absent. It is only used for the first load.
     */
    private boolean mIsCorpAdmin;
    /**
     * Read in onResume: true means the list is reloaded when this screen returns. It starts as
     * false, so the first resume after onCreate does not reload.
     */
    private boolean mIsNeedRefresh = false;
    /**
     * These three flags are set by the message-check callbacks and forwarded as extras each time
     * the message screen is opened.
     */
    private boolean mHasCommentMsg = false;
    private boolean mHasPraiseMsg = false;
    private boolean mHasTipCashMsg = false;

    @Override
    protected SocietyContentPresenter initPresenter() {
        return new SocietyContentPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        // Overrides the base activity's status bar hook to use the theme colour without
        // translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.themeColor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_content);
        initData();
        initComponents();
    }

    private void initData() {
        corpCode = getIntent().getStringExtra("enterprise_code");
        mIsCorpAdmin = getIntent().getBooleanExtra("COLUMN_ADMIN", false);
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);

        mListAdapter = new SocietyContentListAdapter(mSocietyContentMainListview, this);
        mSocietyContentMainListview.setAdapter(mListAdapter);

        // The message icon opens the message screen and leaves mIsNeedRefresh unchanged, while the
        // prompt button below sets it to true first.
        mMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SocietyContentListActivity.this, SocietyMsgMainActivity.class);
                intent.putExtra("enterprise_code", corpCode);
                intent.putExtra("has_comment_msg", mHasCommentMsg);
                intent.putExtra("has_praise_msg", mHasPraiseMsg);
                intent.putExtra("has_tip_cash_msg", mHasTipCashMsg);
                startActivity(intent);
            }
        });

        mNewMsgPromptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsNeedRefresh = true;
                Intent intent = new Intent(SocietyContentListActivity.this, SocietyMsgMainActivity.class);
                intent.putExtra("enterprise_code", corpCode);
                intent.putExtra("has_comment_msg", mHasCommentMsg);
                intent.putExtra("has_praise_msg", mHasPraiseMsg);
                intent.putExtra("has_tip_cash_msg", mHasTipCashMsg);
                startActivity(intent);
            }
        });

        handleFunction();
        handleRefresh();
        // 监听设好后再加载，首次加载也检查新消息
        mListAdapter.loadCommonCorpData(corpCode, mIsCorpAdmin);
    }

    private void handleFunction() {
        mListAdapter.setOnItemClickListener(new SocietyContentListAdapter.OnItemClickListener() {
            @Override
            public void onCoverClick(List<UserMakeRel> userMakeRelsList, String makeType) {
                // When the list has no entries nothing opens and mIsNeedRefresh keeps its value.
                if (ListUtil.isNotEmptyList(userMakeRelsList)) {
                    mIsNeedRefresh = false;
                    // Both preview screens get the same JSON array under the graphic_list key. A
                    // makeType other than the two strings handled here opens nothing, though the
                    // refresh flag has already been cleared.
                    String userMakeRelsJson = new Gson().toJson(userMakeRelsList);
                    if (makeType.equals("IMAGE_TEXT")) {
                        Intent intent =
                                new Intent(SocietyContentListActivity.this, HarvestGraphicPreviewActivity.class);
                        intent.putExtra("graphic_list", userMakeRelsJson);
                        startActivity(intent);
                    } else if (makeType.equals("IMAGE_SOUND")) {
                        Intent intent =
                                new Intent(SocietyContentListActivity.this, HarvestVoicePreviewActivity.class);
                        intent.putExtra("graphic_list", userMakeRelsJson);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onPraise(final SocietyContent societyContent, String shareId, View convertView) {
                mPresenter.praise(societyContent, shareId, corpCode, convertView);
            }

            @Override
            public void onCancelPraise(final SocietyContent societyContent, final String shareId) {
                mPresenter.cancelPraise(societyContent, shareId, corpCode);
            }

            @Override
            public void onCommentBtnClick(String shareId) {
                // Coming back from the comment screen does not reload this list.
                mIsNeedRefresh = false;
                Intent intent = new Intent(SocietyContentListActivity.this, SocietyCommentListActivity.class);
                intent.putExtra("share_id", shareId);
                intent.putExtra("enterprise_code", corpCode);
                startActivity(intent);
            }

            @Override
            public void onTipCashBtnClick(SocietyContent societyContent) {
                // Coming back from the tip screen reloads the list through onResume.
                mIsNeedRefresh = true;
                Intent intent = new Intent(SocietyContentListActivity.this, SocietyTipActivity.class);
                intent.putExtra("nick_name", societyContent.getNickName());
                intent.putExtra("face_url", societyContent.getFaceUrl());
                intent.putExtra("share_id", societyContent.getShareId());
                intent.putExtra("enterprise_code", corpCode);
                startActivity(intent);
            }

            @Override
            public void onDeleteBtnClick(final String shareId) {
                TbcDialog dialog = new TbcDialog.Builder()
                        .context(SocietyContentListActivity.this)
                        .setContent(R.string.harvest_delete_share_confirm)
                        .setBtnList(new int[] {R.string.app_cancel, R.string.app_ok})
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String menuContent, int position, Dialog dialog) {
                                // The buttons are listed as cancel, then ok, so position 1 is ok.
                                // The dialog is closed whichever button is chosen.
                                if (position == 1) {
                                    mPresenter.deleteUserShare(shareId, corpCode);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setShadow(true)
                        .build();
                dialog.show();
            }
            @Override
            public void onColumnIconClick(String columnId,String columnCorpCode) {
                // Opening a column detail leaves mIsNeedRefresh as it was.
                Intent intent = new Intent();
                intent.setClass(SocietyContentListActivity.this, ColumnDetailActivity.class);
                intent.putExtra("column_id", columnId);
                intent.putExtra("column_corpcode", columnCorpCode);
                startActivity(intent);
            }
        });
    }

    private void handleRefresh() {
        mListAdapter.setOnRefreshListener(new SocietyContentListAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every refresh of the list asks the presenter to check for new messages for this
                // enterprise.
                mPresenter.checkHasNewMsg(corpCode);
            }
        });
    }

    @Override
    public void showNewMsgPrompt(Boolean hasCommentMsg, Boolean hasPraiseMsg, Boolean hasTipCashMsg) {
        // A null Boolean counts as false; for example, (null, true, false) stores false, true,
        // false. The prompt layout and dot are shown whatever the three values are.
        mHasCommentMsg = hasCommentMsg != null && hasCommentMsg ? true : false;
        mHasPraiseMsg = hasPraiseMsg != null && hasPraiseMsg ? true : false;
        mHasTipCashMsg = hasTipCashMsg != null && hasTipCashMsg ? true : false;
        mNewMsgPromptLayout.setVisibility(View.VISIBLE);
        mNewMsgPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidNewMsgPrompt() {
        // Hiding the prompt also resets all three flags, so a later tap on the message icon
        // forwards false for each one.
        mNewMsgPromptLayout.setVisibility(View.GONE);
        mNewMsgPoint.setVisibility(View.GONE);
        mHasCommentMsg = false;
        mHasPraiseMsg = false;
        mHasTipCashMsg = false;
    }

    @Override
    public void onDeleteMyShareSuccess() {
        // Reloads the whole list with updateData(true) instead of removing only the deleted entry.
        mListAdapter.updateData(true);
    }

    @Override
    public void onPraiseStateChanged(View targetView) {
        // A null view skips the heart animation, but the list is still redrawn to show the new
        // praise state.
        if (targetView != null) {
            // 初始化点赞效果
            TwitterHeart heart = TwitterHeart.attach2Window(this);
            heart.bang(targetView, 50f, null);
        }
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the last screen opened asked for it. The flag is not reset here, so
        // later resumes keep reloading until a comment or preview tap sets it back to false.
        if (mIsNeedRefresh) {
            mListAdapter.updateData(true);
        }
    }
}

/*
 * Shows a list of circle shares ranked by the type passed in the intent (praise, comment or tip),
 * or a list of columns, and routes list actions to previews, detail screens or the presenter.
 * setComponents builds the adapter and starts the load that matches the type. Item callbacks
 * either call the presenter, whose results come back through onDeleteMyShareSuccess and
 * onPraiseStateChanged, or open another screen. Two flags carry state across screens:
 * mIsContentNeedUpdate makes onResume reload after the comment or tip screens, and
 * mIsColumnFouceChanged makes back navigation report RESULT_OK. A double tap on the title bar
 * scrolls the list to the top.
 */
package com.galmetra.android.kxtx.society.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.TwitterHeart;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.adapter.SocietyContentListAdapter;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyHotPresenter;
import com.galmetra.android.kxtx.society.view.SocietyHotView;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.util.List;

/**
 * @description 按点赞、评论、打赏或专栏展示的收获圈内容列表页面
 */

public class SocietyHotActivity extends BaseMVPActivity<SocietyHotPresenter> implements SocietyHotView {

    @BindView(R.id.society_hot_title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.return_btn)
    TbcDrawableTextView mReturnBtn;
    @BindView(R.id.society_hot_title_tv)
    TextView mTitleTv;
    @BindView(R.id.society_hot_content_listview)
    TbcListView mContentListview;

    private SocietyContentListAdapter mContentListAdapter;
    /**
     * Read from the COLUMN_ADMIN extra, false when absent, and passed to both adapter load
     * methods.
     */
    private boolean mIsCorpAdmin;
    private String mSocietyCode;
    /**
     * Matched against PRAISE, COMMENT, PAY and COLUMN below; any other value keeps the default
     * title and takes the loadTopData path.
     */
    private String mTopType;
    /**
     * Set by list actions that open screens which may change the content; onResume reloads once
     * and then clears it.
     */
    private boolean mIsContentNeedUpdate = false;
    /**
     * Set when any column follow state changes in the adapter and never cleared, so handleBack
     * then reports RESULT_OK.
     */
    private boolean mIsColumnFouceChanged = false;

    @Override
    protected SocietyHotPresenter initPresenter() {
        return new SocietyHotPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_hot);

        // initData must run first because setComponents reads mTopType, mSocietyCode and
        // mIsCorpAdmin.
        initData();
        setComponents();
    }

    private void initData()
    {
        Intent intent = this.getIntent();
        mSocietyCode = intent.getStringExtra("enterprise_code");
        mTopType = intent.getStringExtra("hot_type");
        //是否是管理员
        mIsCorpAdmin = intent.getBooleanExtra("COLUMN_ADMIN", false);
    }

    private void setComponents()
    {
        initFinishBtn(mReturnBtn);
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        // The hot_type extra must be present, since equals is called on mTopType directly; an
        // unmatched value keeps this default title.
        String title = "收获圈";
        if(mTopType.equals("PRAISE"))
        {
            title = ResourcesUtils.getString(R.string.society_hot_praise_type);
        }
        else if(mTopType.equals("COMMENT"))
        {
            title = ResourcesUtils.getString(R.string.society_hot_comment_type);

        }
        else if(mTopType.equals("PAY"))
        {
            title = ResourcesUtils.getString(R.string.society_hot_tip_type);
        }
        else if(mTopType.equals("COLUMN"))
        {
            title = ResourcesUtils.getString(R.string.society_column_type);
        }
        mTitleTv.setText(title);
        mTitleLayout.setOnTouchListener(doubleClickListener);

        // Listeners are attached through handleFunction before the load starts, so the first data
        // shown already has click handling.
        mContentListAdapter = new SocietyContentListAdapter(mContentListview, SocietyHotActivity.this);
        mContentListview.setAdapter(mContentListAdapter);

        handleFunction();

        // COLUMN loads column data with no type argument; every other type, including unmatched
        // ones, goes through loadTopData with the type string.
        if("COLUMN".equals(mTopType)){
            mContentListAdapter.loadColumnData(mSocietyCode, mIsCorpAdmin);
        }
        else {
            mContentListAdapter.loadTopData(mSocietyCode, mTopType, mIsCorpAdmin);
        }

        mContentListAdapter.setOnColumnAttentionChanged(new SocietyContentListAdapter.OnColumnAttentionChanged() {
            @Override
            public void onChanged() {
                mIsColumnFouceChanged = true;
            }
        });
    }

    private void handleFunction()
    {
        mContentListAdapter.setOnItemClickListener(new SocietyContentListAdapter.OnItemClickListener()
        {
            @Override
            public void onCoverClick(List<UserMakeRel> userMakeRelsList, String type) {
                // Previews do not alter the list, so returning from them should not trigger a
                // reload that an earlier comment or tip visit requested.
                mIsContentNeedUpdate = false;

                if(ListUtil.isNotEmptyList(userMakeRelsList))
                {
                    // Both previews receive the same list serialised as JSON under graphic_list;
                    // any other type value opens nothing.
                    String makeRelListJson = new Gson().toJson(userMakeRelsList);
                    if(type.equals("IMAGE_TEXT"))
                    {   //查看图文
                        Intent intent = new Intent(SocietyHotActivity.this, HarvestGraphicPreviewActivity.class);
                        intent.putExtra("graphic_list", makeRelListJson);
                        startActivity(intent);
                    }
                    else if(type.equals("IMAGE_SOUND"))
                    {   //查看语音
                        Intent intent = new Intent(SocietyHotActivity.this, HarvestVoicePreviewActivity.class);
                        intent.putExtra("graphic_list", makeRelListJson);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onPraise(SocietyContent societyContent, String shareId, View animView) {
                mPresenter.praise(societyContent, shareId, mSocietyCode, animView);
            }

            @Override
            public void onCancelPraise(SocietyContent societyContent, String shareId) {
                mPresenter.cancelPraise(societyContent, shareId, mSocietyCode);
            }

            @Override
            public void onCommentBtnClick(String shareId) {
                // A comment may change the share's counts, so the list is reloaded in onResume
                // when this activity comes back.
                mIsContentNeedUpdate = true;

                Intent intent = new Intent(SocietyHotActivity.this, SocietyCommentListActivity.class);
                intent.putExtra("share_id", shareId);
                intent.putExtra("enterprise_code", mSocietyCode);
                startActivity(intent);
            }

            @Override
            public void onTipCashBtnClick(SocietyContent societyContent) {
                mIsContentNeedUpdate = true;

                Intent intent = new Intent(SocietyHotActivity.this, SocietyTipActivity.class);
                intent.putExtra("nick_name", societyContent.getNickName());
                intent.putExtra("face_url", societyContent.getFaceUrl());
                intent.putExtra("share_id", societyContent.getShareId());
                intent.putExtra("enterprise_code", mSocietyCode);
                startActivity(intent);
            }

            @Override
            public void onDeleteBtnClick(final String shareId) {
                TbcDialog dialog = new TbcDialog.Builder()
                        .context(SocietyHotActivity.this)
                        .setContent(R.string.harvest_delete_share_confirm)
                        .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String clickedBtn, int index, Dialog dialog) {
                                // Buttons are listed cancel then ok, so index 1 is the confirm
                                // button; the dialog is dismissed either way.
                                if (index == 1) {
                                    mPresenter.deleteUserShare(shareId, mSocietyCode);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setShadow(true)
                        .build();
                dialog.show();
            }

            @Override
            public void onColumnIconClick(String columnId, String columnCorpCode) {
                Intent intent = new Intent();
                intent.setClass(SocietyHotActivity.this, ColumnDetailActivity.class);
                Bundle param = new Bundle();
                param.putString("column_id", columnId);
                param.putString("column_corpcode", columnCorpCode);
                param.putString("enter_from", "societyHot");
                intent.putExtras(param);
                // Request code 300 is matched in onActivityResult to update the follow button of
                // the column this detail screen may change.
                startActivityForResult(intent, 300);
            }
        });
    }

    @Override
    public void onDeleteMyShareSuccess() {
        // Reloads the list so the deleted share disappears; the presenter calls this after
        // deleteUserShare succeeds.
        mContentListAdapter.updateData(true);
    }

    @Override
    public void onPraiseStateChanged(View animView) {
        // The heart animation plays only when a view was supplied; the list is redrawn either way
        // to show the new praise state.
        if (null != animView) {
            TwitterHeart.attach2Window(SocietyHotActivity.this).bang(animView, 50, null);
        }

        mContentListAdapter.notifyDataSetChanged();
    }

    private void handleBack()
    {
        // Without a follow change the default result stays in place, so the caller can skip
        // refreshing its columns.
        if(mIsColumnFouceChanged){
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the column detail request carries column_id and column_focus_state, and a null
            // data has no extras to read.
            if (requestCode == 300 && data != null) {
                Bundle bundle = data.getExtras();
                String columnId = bundle.getString("column_id");
                boolean isFocused = bundle.getBoolean("column_focus_state");
                mContentListAdapter.updateFocusBtnState(columnId, isFocused);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reload happens once per return from a comment or tip screen; clearing the flag keeps
        // later resumes from reloading again.
        if (mIsContentNeedUpdate) {
            mContentListAdapter.updateData(true);
            mIsContentNeedUpdate = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyRet;
        // Back is routed through handleBack so the result is set before finish, and the key is
        // consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            keyRet = true;
        }
        else
        {
            keyRet = super.onKeyDown(keyCode, event);
        }
        return keyRet;
    }

    /**
     * Shared state of doubleClickListener: firstClick is the time of the tap that began the
     * current sequence, clickCount the taps counted since then.
     */
    long firstClick;
    long lastClick;
    int clickCount;

    public View.OnTouchListener doubleClickListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A tap more than 300 ms after the first one starts a new sequence. Example:
                    // taps at 1000 and 1200 ms give clickCount 2 and a gap of 200, so the list
                    // scrolls to the top; a tap at 1400 is 400 ms after 1000, resets the count and
                    // becomes the new first tap.
                    if (0 != firstClick) {
                        if (System.currentTimeMillis() - firstClick > 300) {
                            clickCount = 0;
                        }
                    }
                    clickCount++;
                    // A third tap within 300 ms of the first reaches clickCount 3 and does nothing
                    // until a later tap resets the count.
                    if (clickCount == 1) {
                        firstClick = System.currentTimeMillis();
                    } else if (clickCount == 2) {
                        lastClick = System.currentTimeMillis();
                        if (lastClick - firstClick < 300) {
                            if (null != mContentListview) {
                                mContentListview.smoothScrollToPosition(0);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // Returning false leaves the touch event unconsumed for the title layout's other
            // handling.
            return false;
        }
    };
}

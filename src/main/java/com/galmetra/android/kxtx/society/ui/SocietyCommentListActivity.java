/*
 * Shows the comment list for one shared item and lets the user post a comment, reply to a comment
 * or delete one. initData reads the share id and enterprise code from the launching intent, and
 * the list adapter and every presenter call use them, so initData must run before initComponents.
 * A tap on a list entry either opens a delete menu or makes that comment the reply target, which
 * is kept in mCurrentParentCommentId and shown in the input hint. Closing the keyboard or a
 * successful send clears that target. The presenter callbacks for a sent or deleted comment reload
 * the list.
 */
package com.galmetra.android.kxtx.society.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.app.utils.SoftKeyboardUtil;
import com.galmetra.android.kxtx.society.adapter.SocietyCommentListAdapter;
import com.galmetra.android.kxtx.society.presenter.SocietyCommentListPresenter;
import com.galmetra.android.kxtx.society.view.SocietyCommentListView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * 描述：评论列表Activity
 */
public class SocietyCommentListActivity extends BaseMVPActivity<SocietyCommentListPresenter> implements SocietyCommentListView{
    /**
     * 定义控件
     */
    @BindView(R.id.society_comments_edit_btn_rl)
    RelativeLayout msEditBtnRl;
    @BindView(R.id.society_comment_listview)
    TbcListView mListview;
    @BindView(R.id.society_comments_edit_text)
    EditText mEditText;
    @BindView(R.id.society_comment_release_btn)
    TextView mReleaseBtn;
    @BindView(R.id.society_comment_list_main_layout)
    RelativeLayout mMainLayout;

    /**
     * Read once from the intent and null if the extra is absent. It is passed unchanged to the
     * adapter and to the presenter.
     */
    private String mCorpCode = null;
    private String mShareId = null;
    /**
     * Id of the comment being replied to, or null when the next post is not a reply. It is sent
     * with every comment.
     */
    private String mCurrentParentCommentId = null;
    /**
     * Kept in step by the keyboard listener in initComponents. A tap reads it to decide whether
     * the keyboard must be opened.
     */
    private boolean mIsKeyboardActive = false;

    SocietyCommentListAdapter mCommentListAdapter;
    private View mFunctionPopView;
    private PopupWindow mFunctionWindow;
    @Override
    protected SocietyCommentListPresenter initPresenter() {
        return new SocietyCommentListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_comment_list);
        initData();
        initComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        mShareId = intent.getStringExtra("share_id");
        mCorpCode = intent.getStringExtra("enterprise_code");
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);
        // The adapter gets the list view, both ids and this activity. It is then loaded with
        // updateData(true), the same call the success callbacks use to reload.
        mCommentListAdapter = new SocietyCommentListAdapter(mListview, mShareId, mCorpCode,this);
        mListview.setAdapter(mCommentListAdapter);
        mCommentListAdapter.updateData(true);
        mCommentListAdapter.setOnBodyClickListener(new SocietyCommentListAdapter.OnBodyClickListener() {
            @Override
            public void onCommentClick(final String commentId, String parentUserName, View convertView, boolean isShowComentDeleteDialog) {
                // The flag comes from the adapter. When it is true the tap only offers deletion
                // and the reply target is left unchanged.
                if(isShowComentDeleteDialog){
                    showDeleteCommentDialog(commentId);
                } else {
                    mCurrentParentCommentId = commentId;
                    mEditText.setHint(ResourcesUtils.getString(R.string.society_comment_repeat_someone,parentUserName));
                    mEditText.requestFocus();
                    // toggleSoftInput flips the keyboard's current state, so it is called only
                    // while the keyboard is known to be closed. Calling it while the keyboard is
                    // open would hide it instead of showing it.
                    if(!mIsKeyboardActive){
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            @Override
            public void onChildCommentClick(final String commentId, String parentUserName, View convertView, boolean isShowComentDeleteDialog) {
                // Taps on nested comments are handled the same way as top-level ones.
                if(isShowComentDeleteDialog){
                    showDeleteCommentDialog(commentId);
                } else {
                    mCurrentParentCommentId = commentId;
                    mEditText.setHint(ResourcesUtils.getString(R.string.society_comment_repeat_someone,parentUserName));
                    mEditText.requestFocus();
                    if(!mIsKeyboardActive){
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        mReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                // mCurrentParentCommentId is sent as it stands, so a null value posts a comment
                // that is not a reply. It is cleared only in onSendCommentSuccess or when the
                // keyboard closes.
                mPresenter.sendComment(mCorpCode,content,mShareId,mCurrentParentCommentId);
                // Clearing the field fires the text watcher below, which runs the empty check
                // again and so sets the button's enabled state.
                mEditText.setText("");
             }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every edit the button's enabled state is set from StringUtils.isNotEmpty on
                // the current text.
                mReleaseBtn.setEnabled(StringUtils.isNotEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initFunctionWindow();
        // The keyboard utility watches mEditText, and its two callbacks are the only place where
        // mIsKeyboardActive changes.
        SoftKeyboardUtil softKeyboardUtil = new SoftKeyboardUtil(mEditText);
        softKeyboardUtil.addSoftKeyboardStateListener(new SoftKeyboardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                mIsKeyboardActive = true;
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard drops any reply in progress: focus, hint and reply target
                // go back to the plain comment state.
                mIsKeyboardActive = false;
                mEditText.clearFocus();
                mEditText.setHint(ResourcesUtils.getString(R.string.pn_comment_edit_hint));
                mCurrentParentCommentId = null;
            }
        });
    }

    private void initFunctionWindow() {
        mFunctionPopView = LayoutInflater.from(this).inflate(R.layout.society_comment_function_pop_window, null);
        // The last constructor argument already makes the popup focusable; setFocusable below sets
        // the same value again.
        mFunctionWindow = new PopupWindow(mFunctionPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // The popup is given a background drawable and, further down, setOutsideTouchable, so that
        // a touch outside it can close it.
        mFunctionWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        mFunctionWindow.setAnimationStyle(R.style.video_player_bottom_popup_anim);
        // 设置外部可点击
        mFunctionWindow.setFocusable(true);
        mFunctionWindow.setOutsideTouchable(true);
    }

    private void showComentAndDeleteDialog(final String parentCommentId, final String parentUserName, View convertView, boolean isShowComentDeleteDialog) {
        int pX = mFunctionWindow.getWidth();
        int pY = mFunctionPopView.getHeight();
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        mFunctionWindow.showAtLocation(
                convertView,
                Gravity.NO_GRAVITY,
                location[0] - pX / 2,
                location[1] - pY);
        LinearLayout commentBtn = mFunctionPopView.findViewById(R.id.society_comment_function_pop_window_comment_btn);
        commentBtn.setVisibility(isShowComentDeleteDialog ? View.GONE :View.VISIBLE);
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentParentCommentId = parentCommentId;
                mFunctionWindow.dismiss();
                mEditText.setHint(ResourcesUtils.getString(R.string.society_comment_repeat_someone,parentUserName));
                InputMethodManager mInputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInputFromInputMethod(mEditText.getWindowToken(), 0);
            }
        });
        LinearLayout deleteBtn = mFunctionPopView.findViewById(R.id.society_comment_function_pop_window_delete_btn);
        deleteBtn.setVisibility(isShowComentDeleteDialog ? View.VISIBLE :View.GONE);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFunctionWindow.dismiss();
            }
        });
    }

    private void showDeleteCommentDialog(final String commentId) {
        TbcMenuDialog menuDialog =
                new TbcMenuDialog.Builder()
                .context(this)
                .title(ResourcesUtils.getString(R.string.society_comment_delete_my_comment_hint))
                .items(ResourcesUtils.getString(R.string.delete))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String itemTitle, int itemPosition) {
                        // The menu has a single item, delete, at position 0. Any other position
                        // does nothing.
                        if(itemPosition == 0){
                            mPresenter.deleteComment(commentId, mCorpCode);
                        }
                    }
                })
                .build();
        menuDialog.show();
    }

    @Override
    public void onSendCommentSuccess() {
        // Reloads the list with the same call used for the first load, then clears the reply
        // target so the next post is a plain comment.
        mCommentListAdapter.updateData(true);
        mCurrentParentCommentId = null;
    }

    @Override
    public void onDeleteCommentSuccess() {
        // A deletion leaves mCurrentParentCommentId as it is; only the list is reloaded.
        mCommentListAdapter.updateData(true);
    }
}

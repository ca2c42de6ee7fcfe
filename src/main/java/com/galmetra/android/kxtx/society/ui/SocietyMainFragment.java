/*
 * Drives the society home screen, which has a horizontal strip of societies above a content list
 * whose header changes with the society type. onCreateView binds the views, wires every listener
 * in setComponents and then asks the presenter for the society list. The presenter answers through
 * the SocietyMainView overrides. mCurrentSocietyCode is set whenever a society is shown and is
 * passed to the praise, delete and message-check presenter calls and to the comment, tip, message
 * and hot-list screens. Dirty flags are set before other screens open and are consumed in onResume
 * or onHiddenChanged to reload data on return.
 */
package com.galmetra.android.kxtx.society.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.TwitterHeart;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.constants.ColumnConstants;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.adapter.SocietyContentListAdapter;
import com.galmetra.android.kxtx.society.adapter.SocietyMainCircleListAdapter;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyMainPresenter;
import com.galmetra.android.kxtx.society.util.SocietyUtil;
import com.galmetra.android.kxtx.society.view.SocietyMainView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.List;

/**
 * Description：会圈主页面的Fragment
 */

public class SocietyMainFragment extends BaseMVPFragment<SocietyMainPresenter> implements SocietyMainView, View.OnClickListener {
    /**
     * Filled by the view binder in onCreateView and set to null again in onDestroyView, so these
     * fields are only usable between those two calls.
     */
    @BindView(R.id.society_main_title_layout) RelativeLayout mTitleLayout;
    @BindView(R.id.society_main_new_msg_btn) ImageView mMsgBtn;
    @BindView(R.id.society_main_new_msg_point) ImageView mNewMsgPoint;
    @BindView(R.id.society_main_society_listview) RecyclerView mSocietyListview;
    @BindView(R.id.society_main_content_listview) TbcListView mContentListview;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    private SocietyMainCircleListAdapter mSocietyListAdapter;
    private SocietyContentListAdapter mContentListAdapter;
    private View mHeadView;
    /**
     * mCurrentSocietyCode names the society whose content is listed; it stays null until
     * showSocietyContentList first runs, and the handlers pass it on as is.
     */
    private String mCurrentSocietyName, mCurrentSocietyCode;
    /**
     * Worked out from the shown society's admin list and sent to the hot-list screen as
     * COLUMN_ADMIN.
     */
    private boolean mIsCurrentCorpAdmin;
    /**
     * Latest prompt state from showNewMsgPrompt, forwarded by the header's new-message button;
     * hideNewMsgPrompt resets all three to false.
     */
    private boolean mHasCommentMsg = false, mHasPraiseMsg = false, mHasTipCashMsg = false;
    /**
     * Each flag is cleared when it is consumed: the two update flags when the fragment is resumed
     * or shown again, and the column flag when the fragment is hidden and the change is broadcast.
     */
    private boolean mIsSocietyNeedUpdate = false, mIsContentNeedUpdate = false, mIsColumnFouceChanged = false;

    @Override
    protected SocietyMainPresenter initPresenter() {
        // The presenter gets this fragment as its SocietyMainView, so its results come back
        // through the overrides below.
        return new SocietyMainPresenter(this);
    }

    public static SocietyMainFragment newInstance() {
        return new SocietyMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.society_main, container, false);
        // Binding must come before setComponents, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        setComponents();
        // Requested only after the adapters exist, because the replies go to showSocietyList and
        // loadDefaultSocietyContentList, which use them.
        mPresenter.getSocietyList();

        return view;
    }

    private void setComponents() {
        //双击标题栏让内容列表滚动到第一行
        mTitleLayout.setOnTouchListener(doubleClickListener);
        mMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToMsgActivity();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so societies scroll side by side in the top strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSocietyListview.setLayoutManager(layoutManager);
        mSocietyListAdapter = new SocietyMainCircleListAdapter(this);
        mSocietyListview.setAdapter(mSocietyListAdapter);
        mSocietyListAdapter.setItemClickListener(new SocietyMainCircleListAdapter.SocietyItemClickListener() {
            @Override
            public void onItemClick(MsEnterpriseSetting society) {
                // Tapping the society already shown does nothing. Any other tap, including the
                // first one while the code is still null, switches the content, jumps the list to
                // the top and updates the name row.
                if (!society.getCorpCode().equals(mCurrentSocietyCode)) {
                    showSocietyContentList(society.getCorpCode(), society.getCorpType(), society.getCorpAdminList());
                    mContentListview.setSelection(0);
                    updateSocietyName(society.getEnterpriseName());
                }
            }
        });

        mContentListAdapter = new SocietyContentListAdapter(mContentListview, getContext());
        // The header is added before the adapter is attached, and later header lookups depend on
        // mHeadView being set here.
        addContentHeader();
        mContentListview.setAdapter(mContentListAdapter);

        handleContentRefresh();
        handleFunction();
        handleColumnFocusChanged();


    }

    private void handleFunction() {
        mContentListAdapter.setOnItemClickListener(new SocietyContentListAdapter.OnItemClickListener() {
            @Override
            public void onCoverClick(List<UserMakeRel> coverList, String xmType) {
                // A null or empty cover list is ignored. Clearing the content flag keeps the
                // preview round trip from reloading the list, and the list is sent to the preview
                // as a JSON string extra.
                if(ListUtil.isNotEmptyList(coverList)){
                    mIsContentNeedUpdate = false;
                    String json = new Gson().toJson(coverList);

                    if (xmType.equals("IMAGE_TEXT")) {
                        Intent intent = new Intent(getActivity(), HarvestGraphicPreviewActivity.class);
                        intent.putExtra("graphic_list", json);
                        startActivity(intent);
                    } else if (xmType.equals("IMAGE_SOUND")) {
                        Intent intent = new Intent(getActivity(), HarvestVoicePreviewActivity.class);
                        intent.putExtra("graphic_list", json);
                        startActivity(intent);
                    }

                }



            }
            @Override
            public void onPraise(SocietyContent content, String xmId, View animView) {
                // animView is only passed along; onPraiseStateChanged plays the heart burst on the
                // view it gets back.
                mPresenter.praise(content, xmId, mCurrentSocietyCode, animView);
            }

            @Override
            public void onCancelPraise(SocietyContent content, String xmId) {
                mPresenter.cancelPraise(content, xmId, mCurrentSocietyCode);
            }

            @Override
            public void onCommentBtnClick(String xmId) {
                // Commenting may change counts, so the list is marked for reload when this
                // fragment comes back.
                mIsContentNeedUpdate = true;
                Intent intent = new Intent(getActivity(), SocietyCommentListActivity.class);
                intent.putExtra("share_id", xmId);
                intent.putExtra("enterprise_code", mCurrentSocietyCode);
                startActivity(intent);
            }

            @Override
            public void onTipCashBtnClick(SocietyContent content) {
                // Marked dirty for the same reason as comments: a tip may change the shown
                // content.
                mIsContentNeedUpdate = true;
                Intent intent = new Intent(getActivity(), SocietyTipActivity.class);
                intent.putExtra("nick_name", content.getNickName());
                intent.putExtra("face_url", content.getFaceUrl());
                intent.putExtra("share_id", content.getShareId());
                intent.putExtra("enterprise_code", mCurrentSocietyCode);
                startActivity(intent);
            }

            @Override
            public void onDeleteBtnClick(final String xmId) {
                TbcDialog deleteConfirmDialog = new TbcDialog.Builder()
                        .context(getActivity())
                        .setContent(R.string.harvest_delete_share_confirm)
                        .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String btnTitle, int position, Dialog dialog) {
                                // Position follows the order given to setBtnList, so 0 is cancel
                                // and 1 is OK. Only OK deletes, and the dialog is dismissed in
                                // both cases.
                                if (position == 1) {
                                    mPresenter.deleteUserShare(xmId, mCurrentSocietyCode);
                                }
                                dialog.dismiss();
                            }
                        }).setShadow(true).build();
                deleteConfirmDialog.show();
            }

            @Override
            public void onColumnIconClick(String columnId, String columnCorpCode) {
                Intent columnIntent = new Intent();
                columnIntent.setClass(getActivity(), ColumnDetailActivity.class);
                columnIntent.putExtra("column_id", columnId);
                columnIntent.putExtra("column_corpcode", columnCorpCode);
                columnIntent.putExtra("enter_from","societyMain");
                // onActivityResult matches request code 300 to update that column's focus button.
                startActivityForResult(columnIntent, 300);
            }
        });
    }


    private void navigateToMsgActivity() {
        Intent intent = new Intent(getActivity(), SocietyMsgCircleActivity.class);
        // Started without a result, so coming back from this screen triggers no reload.
        getActivity().startActivity(intent);
    }

    /**
     * Stores the code and admin flag, marks the society in the strip, then picks the header tags
     * and loader by type. For example, "INDUSTRY_PUBLIC_CORP" gives the square tags and
     * loadSquareData, and "DEFAULT_PUBLIC_CORP" gives the common tags and loadColumnData. Any
     * other type, null included, gives the common tags and loadCommonCorpData with the admin flag.
     * The constant-first equals keeps a null type from throwing.
     */
    private void showSocietyContentList(String societyCode, String societyType, List<String> corpAdminList) {
        mCurrentSocietyCode = societyCode;
        mIsCurrentCorpAdmin = SocietyUtil.checkIsCorpAdmin(corpAdminList);
        mSocietyListAdapter.setSelected(societyCode);
        if ("DEFAULT_PUBLIC_CORP".equals(societyType)) {
            showCommonTagsLayout();
            mContentListAdapter.loadColumnData(societyCode, false);
        } else if ("INDUSTRY_PUBLIC_CORP".equals(societyType)) {
            showSquareTagsLayout();
            mContentListAdapter.loadSquareData(societyCode, false);
        }  else {
            showCommonTagsLayout();
            mContentListAdapter.loadCommonCorpData(societyCode, SocietyUtil.checkIsCorpAdmin(corpAdminList));
        }
    }

    private void addContentHeader() {
        // Inflated without a parent because the list view adopts it as a header.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.society_content_header, null);
        mContentListview.addHeaderView(mHeadView);
        Button btnNewMsg = (Button) mHeadView.findViewById(R.id.society_content_header_new_msg_prompt_btn);
        btnNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading messages may change the content, so the list is marked for reload on
                // return.
                mIsContentNeedUpdate = true;
                Intent intent = new Intent(getActivity(), SocietyMsgMainActivity.class);
                intent.putExtra("enterprise_code", mCurrentSocietyCode);
                intent.putExtra("has_comment_msg", mHasCommentMsg);
                intent.putExtra("has_praise_msg", mHasPraiseMsg);
                intent.putExtra("has_tip_cash_msg", mHasTipCashMsg);
                getActivity().startActivity(intent);
            }
        });

        // The header holds a square set and a common set of the same buttons. Matching pairs share
        // a tag, so onClick treats them alike and sends the tag to the hot-list screen as its hot
        // type.
        ImageView btnSquareColumn = (ImageView) mHeadView.findViewById(R.id.society_content_square_header_column_btn);
        btnSquareColumn.setTag("COLUMN");
        btnSquareColumn.setOnClickListener(this);

        ImageView btnCommonHotPraise = (ImageView) mHeadView.findViewById(R.id.society_content_common_header_hot_praise_btn);
        btnCommonHotPraise.setTag("PRAISE");
        btnCommonHotPraise.setOnClickListener(this);

        ImageView btnSquareHotPraise = (ImageView) mHeadView.findViewById(R.id.society_content_square_header_hot_praise_btn);
        btnSquareHotPraise.setTag("PRAISE");
        btnSquareHotPraise.setOnClickListener(this);

        ImageView btnCommonHotComment = (ImageView) mHeadView.findViewById(R.id.society_content_common_header_hot_comment_btn);
        btnCommonHotComment.setTag("COMMENT");
        btnCommonHotComment.setOnClickListener(this);

        ImageView btnSquareHotComment = (ImageView) mHeadView.findViewById(R.id.society_content_square_header_hot_comment_btn);
        btnSquareHotComment.setTag("COMMENT");
        btnSquareHotComment.setOnClickListener(this);

        ImageView btnCommonHotTip = (ImageView) mHeadView.findViewById(R.id.society_content_common_header_hot_tip_btn);
        btnCommonHotTip.setTag("PAY");
        btnCommonHotTip.setOnClickListener(this);

        ImageView btnSquareHotTip = (ImageView) mHeadView.findViewById(R.id.society_content_square_header_hot_tip_btn);
        btnSquareHotTip.setTag("PAY");
        btnSquareHotTip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tagged header buttons reach this listener, and an empty or missing tag opens
        // nothing.
        String hotType = (String) v.getTag();
        if (StringUtils.isNotEmpty(hotType)) {
            Intent intent = new Intent(getActivity(), SocietyHotActivity.class);
            intent.putExtra("enterprise_code", mCurrentSocietyCode);
            intent.putExtra("hot_type", hotType);
            intent.putExtra("COLUMN_ADMIN", mIsCurrentCorpAdmin);
            // Coming back with RESULT_OK under this code reloads the content list.
            startActivityForResult(intent, ColumnConstants.SOCIETY_HOT_BACK_CODE);
        }
    }

    /**
     * This and showCommonTagsLayout are mirror images, so exactly one of the two tag rows is
     * visible.
     */
    private void showSquareTagsLayout() {
        HorizontalScrollView squareTags = (HorizontalScrollView) mHeadView.findViewById(R.id.society_content_header_square_tags_layout);
        squareTags.setVisibility(View.VISIBLE);
        LinearLayout commonTags = (LinearLayout) mHeadView.findViewById(R.id.society_content_header_common_tags_layout);
        commonTags.setVisibility(View.GONE);
    }
    private void showCommonTagsLayout() {
        LinearLayout commonTags = (LinearLayout) mHeadView.findViewById(R.id.society_content_header_common_tags_layout);
        commonTags.setVisibility(View.VISIBLE);
        HorizontalScrollView squareTags = (HorizontalScrollView) mHeadView.findViewById(R.id.society_content_header_square_tags_layout);
        squareTags.setVisibility(View.GONE);
    }

    private void updateSocietyName(String societyName) {
        mCurrentSocietyName = societyName;
        // Guarded because mHeadView exists only after setComponents has run.
        if (mHeadView != null) {
            TextView tvTitle = (TextView) mHeadView.findViewById(R.id.society_content_header_current_society_name_tv);
            LinearLayout layout = (LinearLayout) mHeadView.findViewById(R.id.society_content_header_current_society_name_layout);
            // An empty or null name hides the whole name row instead of showing a bare label.
            if (StringUtils.isNotEmpty(societyName)) {
                layout.setVisibility(View.VISIBLE);
                tvTitle.setText(ResourcesUtils.getString(R.string.society_current_society_name, societyName));
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSocietyList(List<MsEnterpriseSetting> societyList) {
        mSocietyListAdapter.updataData(societyList);
    }

    @Override
    public void loadDefaultSocietyContentList(List<MsEnterpriseSetting> societyList) {
        // The first society is shown by default, and a null or empty list leaves the content
        // untouched.
        int defaultShowingSocietyIndex = 0;
        if (ListUtil.isNotEmptyList(societyList)) {
            MsEnterpriseSetting defaultShowingSociety = societyList.get(defaultShowingSocietyIndex);
            showSocietyContentList(defaultShowingSociety.getCorpCode(), defaultShowingSociety.getCorpType(), defaultShowingSociety.getCorpAdminList());
            updateSocietyName(defaultShowingSociety.getEnterpriseName());
        }
    }

    private void handleContentRefresh() {
        mContentListAdapter.setOnRefreshListener(new SocietyContentListAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh also asks the presenter whether new messages exist for the
                // current society.
                mPresenter.checkHasNewMsg(mCurrentSocietyCode);
            }
        });
    }

    private void handleColumnFocusChanged(){
        mContentListAdapter.setOnColumnAttentionChanged(new SocietyContentListAdapter.OnColumnAttentionChanged() {
            @Override
            public void onChanged() {
                // Only recorded here; the broadcast goes out in onHiddenChanged when the fragment
                // is hidden.
                mIsColumnFouceChanged = true;
            }
        });
    }

    @Override
    public void showNewMsgPrompt(Boolean hasCommentMsg, Boolean hasPraiseMsg, Boolean hasTipCashMsg) {
        // Null Booleans count as false, which avoids unboxing a null.
        mHasCommentMsg = hasCommentMsg == null ? false : hasCommentMsg;
        mHasPraiseMsg = hasPraiseMsg == null ? false : hasPraiseMsg;
        mHasTipCashMsg = hasTipCashMsg == null ? false : hasTipCashMsg;
        // The red dot is shown on every call, whichever of the three flags are set.
        mNewMsgPoint.setVisibility(View.VISIBLE);
        if (mHeadView != null) {
            Button btnNewMsg = (Button) mHeadView.findViewById(R.id.society_content_header_new_msg_prompt_btn);
            btnNewMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNewMsgPrompt() {
        mNewMsgPoint.setVisibility(View.GONE);
        mHasCommentMsg = false;
        mHasPraiseMsg = false;
        mHasTipCashMsg = false;
        if (mHeadView != null) {
            Button btnNewMsg = (Button) mHeadView.findViewById(R.id.society_content_header_new_msg_prompt_btn);
            btnNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteMyShareSuccess() {
        // updateData(true) reloads the content so the deleted share disappears.
        mContentListAdapter.updateData(true);
    }

    @Override
    public void onPraiseStateChanged(View animView) {
        // The heart burst plays only when a view was supplied, but the list is always redrawn to
        // show the new praise state.
        if (animView != null) {
            TwitterHeart.attach2Window(getActivity())
                    .bang(animView, 50, null);
        }
        mContentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 300 comes back from the column detail screen with the
        // column id and focus state, and the hot-list code triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 300) {
                // A null result intent is ignored, so the focus button keeps its state.
                if (data != null) {
                    Bundle b = data.getExtras();
                    String columnId = b.getString("column_id");
                    boolean isFocused = b.getBoolean("column_focus_state");
                    mContentListAdapter.updateFocusBtnState(columnId, isFocused);
                }
            }else if(requestCode == ColumnConstants.SOCIETY_HOT_BACK_CODE){
                mContentListAdapter.updateData(true);
            }
        }
    }

    /**
     * 在Fragment 可见/不可见状态变化时回调
     *
     * @param hidden true表示当前Fragment变化为隐藏
     *               false表示当前Fragment变化为显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding sends any pending column-focus change once as a local "updateFocusedColumn"
        // broadcast and then clears the flag. Showing consumes the same dirty flags as onResume,
        // which covers fragment show and hide switches, while onResume covers returns from other
        // activities.
        if (hidden) {//后台
            if (mIsColumnFouceChanged) {
                Intent intent = new Intent();
                intent.setAction("updateFocusedColumn");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                mIsColumnFouceChanged = false;
            }
        } else {//前台
            if (mIsSocietyNeedUpdate) {
                mPresenter.getSocietyList();
                mIsSocietyNeedUpdate = false;
            }
            if (mIsContentNeedUpdate) {
                mContentListAdapter.updateData(true);
                mIsContentNeedUpdate = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsSocietyNeedUpdate) {
            mPresenter.getSocietyList();
            mIsSocietyNeedUpdate = false;
        }
        if (mIsContentNeedUpdate) {
            mContentListAdapter.updateData(true);
            mIsContentNeedUpdate = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so nothing may touch them after this until onCreateView binds
        // again.
        unbinder.unbind();
    }

    // 双击计数器
    int clickCount;
    long firstClick;
    long lastClick;
    /**
     * Only ACTION_DOWN counts. For example, taps at 1000 and 1200 ms give a count of 2 with a 200
     * ms gap, so the list scrolls to the top. A tap at 1500 ms is more than 300 ms after
     * firstClick, so the count is reset and 1500 becomes the new first tap.
     */
    public View.OnTouchListener doubleClickListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 为了防止双击时间间隔过大，超出300毫秒，将重新计数
                    if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
                        clickCount = 0;
                    }
                    clickCount++;
                    // The count is not reset after a double tap, so a third tap within 300 ms of
                    // the first makes it 3 and matches neither branch.
                    if (clickCount == 1) {
                        firstClick = System.currentTimeMillis();
                    } else if (clickCount == 2) {
                        lastClick = System.currentTimeMillis();
                        // 两次点击小于300毫秒 代表双击
                        if (lastClick - firstClick < 300 && mContentListview != null) {
                            mContentListview.smoothScrollToPosition(0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            // Returning false leaves the touch unconsumed, so the title layout's normal handling
            // still runs.
            return false;

        }
    };
}

/*
 * Shows the comments of one course and lets the user post comments and delete their own.
 * newInstance stores the course id, the enterprise flag and the enterprise code as arguments, and
 * onCreate reads them back. onAttach requires an ElsDetailActivity host and gives it mHandler; a
 * message with code 1 and a COMMENT string makes the presenter send that text as a comment.
 * onCreateView builds the list adapter and loads the first page. Tapping one of your own comments
 * opens a one-item delete menu that calls the presenter. A successful delete, and any
 * updateCommentList call from the presenter, reloads the list through the adapter.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.adapter.ElsDetailCommentListAdapter;
import com.galmetra.android.kxtx.els.presenter.ElsDetailCommentPresenter;
import com.galmetra.android.kxtx.els.view.ElsDetailCommentView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class ElsDetailCommentFragment extends BaseMVPFragment<ElsDetailCommentPresenter>
                                     implements ElsDetailCommentView {

    private String mCourseId;
    private String mEnterpriseCode;
    /**
     * True when the course came from an enterprise, so the real enterprise code is used in place
     * of "harvest_public" for the list.
     */
    private boolean mIsFromEnterprise;
    private ElsDetailActivity mParentActivity;
    private ElsDetailCommentListAdapter mCommentListAdapter;

    // Message 1 carries a comment text to send for this course
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    // A message without data sends an empty string, and a data bundle without the
                    // COMMENT key yields null. The course id, enterprise flag and code come from
                    // this fragment's arguments, not from the message.
                    String commentContent = msg.getData() == null ? "" : msg.getData().getString("COMMENT");
                    mPresenter.sendComment(commentContent, mCourseId, mIsFromEnterprise, mEnterpriseCode);
                }
            }
        }
    };

    /**
     * The argument keys here must match the ones read in onCreate.
     */
    public static ElsDetailCommentFragment newInstance(String courseId, boolean isFromEnterpriseCourse, String enterpriseCode) {
        ElsDetailCommentFragment fragment = new ElsDetailCommentFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("isFromEnterpriseCourse", isFromEnterpriseCourse);
        args.putString("enterprise_code", enterpriseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mCourseId = bundle.getString("courseId");
        mIsFromEnterprise = bundle.getBoolean("isFromEnterpriseCourse");
        mEnterpriseCode = bundle.getString("enterprise_code");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException for any other host. Registering mHandler is how
        // the host's comment input reaches this fragment's presenter.
        mParentActivity = (ElsDetailActivity) context;
        mParentActivity.setCommentHandler(mHandler);
    }

    @Override
    protected ElsDetailCommentPresenter initPresenter() {
        return new ElsDetailCommentPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.els_detail_comment, container, false);
        TbcListView commentListView = (TbcListView) view.findViewById(R.id.els_detail_comment_listview);
        // The enterprise flag picks the code for the list: the enterprise code for enterprise
        // courses, otherwise the fixed "harvest_public". Sending and deleting still pass
        // mEnterpriseCode.
        if (mIsFromEnterprise) {
            mCommentListAdapter = new ElsDetailCommentListAdapter(
               commentListView, mCourseId, mEnterpriseCode, getContext());
        } else {
            mCommentListAdapter = new ElsDetailCommentListAdapter(
                commentListView, mCourseId, "harvest_public", getContext());
        }
        commentListView.setAdapter(mCommentListAdapter);
        // The same call reloads the list after a delete or from updateCommentList.
        mCommentListAdapter.updateData(true);
        mCommentListAdapter.setOnBodyClickListener(new ElsDetailCommentListAdapter.OnBodyClickListener() {
            @Override
            public void onCommentClick(final String commentId,  String parentUserName, View view, boolean isSelfComment) {
                // Taps on other users' comments do nothing; only your own comments offer deletion.
                if (isSelfComment) {
                    showDeleteCommentDialog(commentId);
                }
            }
        });
        return view;
    }

    /**
     * The menu holds one item, "delete", so position 0 is the only choice that triggers deletion.
     */
    private void showDeleteCommentDialog(final String commentId) {
        TbcMenuDialog menuDialog = new TbcMenuDialog.Builder()
                .context(getActivity())
                .title(ResourcesUtils.getString(R.string.society_comment_delete_my_comment_hint))
                .items(ResourcesUtils.getString(R.string.delete))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String option, int pos) {
                        if (pos == 0) {
                            mPresenter.deleteComment(commentId, mEnterpriseCode);
                        }
                    }
                }).build();
        menuDialog.show();
    }

    @Override
    public void updateCommentList() {
        // The adapter is created in onCreateView, so a refresh that arrives before the view exists
        // is skipped instead of throwing.
        if (mCommentListAdapter != null) {
            mCommentListAdapter.updateData(true);
        }
    }

    @Override
    public void onDeleteCommentSuccess() {
        updateCommentList();
    }


}

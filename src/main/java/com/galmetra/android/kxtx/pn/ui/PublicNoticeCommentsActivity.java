/*
 * Shows the comment list for one notice and lets the user post a comment or delete one of their
 * own. The notice id, the enterprise flag and the code are read once from the launching intent,
 * and the adapter, the send button and the delete menu all use that one code. Sending and deleting
 * go through the presenter, which calls back updateCommentList or onDeleteCommentSuccess; both of
 * these reload the list.
 */
package com.galmetra.android.kxtx.pn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.pn.adapter.PnCommentListAdapter;
import com.galmetra.android.kxtx.pn.presenter.PublicNoticeCommentsPresenter;
import com.galmetra.android.kxtx.pn.view.PublicNoticeCommentsView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class PublicNoticeCommentsActivity extends BaseMVPActivity<PublicNoticeCommentsPresenter> implements PublicNoticeCommentsView{
	
	private String mNoticeId;
	private EditText mEditCommentEt;
	private PnCommentListAdapter mCommentListAdapter;
	private boolean mIsFromEnterprise = false;
	private String mEnterpriseCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_notice_comments_activity);
		
		// initData has to run first, because initComponents passes mNoticeId and mEnterpriseCode
		// to the adapter.
		initData();
		initComponents();
	}

	private void initData() {
		Intent intent = getIntent();
		mNoticeId = intent.getStringExtra("resource_id");
		mIsFromEnterprise = intent.getBooleanExtra("isFromEnterpriseCourse", false);
		// 非企业公告的评论在 harvest_public 下发表，列表与删除用同一编码
		mEnterpriseCode = mIsFromEnterprise ? intent.getStringExtra("enterprise_code") : "harvest_public";
	}
	
	private void initComponents() {
		initFinishBtn(R.id.return_btn);
		TbcListView commentLv = (TbcListView) findViewById(R.id.pn_comment_listview);
		mCommentListAdapter = new PnCommentListAdapter(commentLv, mNoticeId, mEnterpriseCode, this);
		commentLv.setAdapter(mCommentListAdapter);
		// Loads the list as soon as the adapter is attached; updateCommentList makes the same call
		// to reload after a send or a delete.
		mCommentListAdapter.updateData(true);
		//评论点击事件
		mCommentListAdapter.setOnBodyClickListener(new PnCommentListAdapter.OnBodyClickListener() {
			@Override
			public void onCommentClick(String commentId, String userName, View view, boolean isMyComment) {
				// Clicks on other users' comments do nothing.
				if(isMyComment){//是自己评论的显示删除
					showDeleteCommentDialog(commentId);
				}
			}
		});

		final TextView releaseBtn = (TextView) findViewById(R.id.pn_comment_release_btn);
		releaseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mEditCommentEt is assigned further down in this method, but this code runs only
				// on a click, which comes after that assignment. The box is cleared as soon as the
				// request starts, before the result is known.
				mPresenter.sendComment(mEditCommentEt.getText().toString(), mNoticeId, mIsFromEnterprise, mEnterpriseCode);
				mEditCommentEt.setText("");
			}
		});
		
		mEditCommentEt = (EditText) findViewById(R.id.pn_comments_edit_text);
		mEditCommentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the send button enabled only while the box holds text, as judged by
				// StringUtils.isNotEmpty.
				releaseBtn.setEnabled(StringUtils.isNotEmpty(s.toString()));
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * 显示删除评论弹出框
	 * @param commentId
	 */
	private void showDeleteCommentDialog(final String commentId) {
		TbcMenuDialog menuDialog = new TbcMenuDialog.Builder().context(PublicNoticeCommentsActivity.this)
																	.title(ResourcesUtils.getString(R.string.society_comment_delete_my_comment_hint))
																	.items(ResourcesUtils.getString(R.string.delete))
																	.itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
																			@Override
																			public void itemSelected(String selectedText, int selectIndex) {
																				// The menu holds a single Delete item, so index 0 is
																				// the only choice, and it deletes with the same code
																				// the list was loaded with.
																				if(0 == selectIndex){
																					mPresenter.deleteComment(commentId,mEnterpriseCode);
																				}
																			}
																		})
																	.build();
		menuDialog.show();
	}

	@Override
	protected PublicNoticeCommentsPresenter initPresenter() {
		return new PublicNoticeCommentsPresenter(this);
	}
	
	@Override
	public void updateCommentList() {
		mCommentListAdapter.updateData(true);
	}

	@Override
	public void onDeleteCommentSuccess() {
		updateCommentList();
	}
}

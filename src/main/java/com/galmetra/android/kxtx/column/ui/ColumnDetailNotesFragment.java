/*
 * Lists a column's notes and routes the actions taken on each row. The fragment reads the column
 * id, corp code and admin flag from its arguments. It pages contents in through the presenter and
 * appends each page to result before passing it to the adapter. Row actions open preview, comment
 * or tip screens, or call the presenter to praise, unpraise or delete. After a delete, and on
 * return from the comment or tip screens, it asks the host activity through OnRefreshListener to
 * reload.
 */
package com.galmetra.android.kxtx.column.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.TwitterHeart;
import com.galmetra.android.kxtx.column.adapter.ColumnDetailNotesFragmentAdapter;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailNotesPresenter;
import com.galmetra.android.kxtx.column.view.ColumnDetailNotesView;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.ui.SocietyCommentListActivity;
import com.galmetra.android.kxtx.society.ui.SocietyTipActivity;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailNotesFragment extends
		BaseMVPFragment<ColumnDetailNotesPresenter> implements
		ColumnDetailNotesView {

	NestListView mListView;

	ColumnDetailNotesFragmentAdapter mAdapter;

	private View mFragmentView;
	
	/**
	 * Rows from every page delivered to showSocietyContentList, kept in arrival order.
	 */
	List<SocietyContent> result = new ArrayList<>();
	
	private String columnId;
	private String columnCorpCode;
	private boolean columnAdmin;
	
	OnRefreshListener listener;
	
	/**
	 * Set before opening the comment or tip screens and cleared before the previews, so onResume
	 * reloads the notes only after the comment or tip screens.
	 */
	private boolean mIsNeedRefresh = false;
	
	@Override
	protected ColumnDetailNotesPresenter initPresenter() {
		return new ColumnDetailNotesPresenter(this);
	}
	/**
	 * Packs the three values into the argument bundle, which onCreate reads back; arguments
	 * survive the fragment being recreated by the system, unlike values set through a constructor.
	 */
	public static ColumnDetailNotesFragment newInstance(String columnId, String columnCorpCode, boolean isColumnAdmin) {
		ColumnDetailNotesFragment fragment = new ColumnDetailNotesFragment();
		Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        bundle.putString("columnCorpCode", columnCorpCode);
        bundle.putBoolean("COLUMN_ADMIN", isColumnAdmin);
        fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments, rather than through newInstance, gets null from
        // getArguments here and throws.
        columnId = getArguments().getString("columnId");
        columnCorpCode = getArguments().getString("columnCorpCode");
        columnAdmin = getArguments().getBoolean("COLUMN_ADMIN");
    }
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement OnRefreshListener;
		// onDeleteMyShareSuccess and onResume both call through this reference.
		listener = (OnRefreshListener) context;
	}
	
	public interface OnRefreshListener {
		public void refreshNotes();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mFragmentView = inflater.inflate(R.layout.column_detail_notes, container, false);
		mListView = (NestListView) mFragmentView.findViewById(R.id.column_detail_fans_list);
		initData();
		return mFragmentView;
	}

	private void initData() {
		mAdapter = new ColumnDetailNotesFragmentAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		// handleFunction needs mAdapter to exist, so it runs after the adapter is created.
		handleFunction();
	}
	public void loadData(Integer pageNo, Integer pageSize, String columnId, String columnCorpCode){
		// Only forwards the request; rows arrive later through showSocietyContentList.
		mPresenter.loadWorksList(pageNo, pageSize, columnId, columnCorpCode);
	}

	@Override
	public void showSocietyContentList(List<SocietyContent> list) {
		if(ListUtil.isNotEmptyList(list)){
			result.addAll(list);
		}
		// Even an empty page refreshes the adapter, passing the accumulated rows and the admin
		// flag read in onCreate.
		mAdapter.updateData(result, columnAdmin);
	}
	
	private void handleFunction() {
	    mAdapter.setOnItemClickListener(new ColumnDetailNotesFragmentAdapter.OnItemClickListener() {
            @Override
            public void onCoverClick(List<UserMakeRel> userMakeRelsList, String type) {
                // Empty lists are ignored; the list is turned into JSON with Gson because the
                // preview screens take it as the "graphic_list" string extra.
                if (ListUtil.isNotEmptyList(userMakeRelsList)) {
                	mIsNeedRefresh = false;
                    String makeRelListJson = new Gson().toJson(userMakeRelsList);
                    // Only "IMAGE_TEXT" and "IMAGE_SOUND" open a screen; any other type does
                    // nothing, and a null type throws NullPointerException from equals.
                    if (type.equals("IMAGE_TEXT")) {
                        Intent intent = new Intent(getActivity(), HarvestGraphicPreviewActivity.class);
                        intent.putExtra("graphic_list", makeRelListJson);
                        startActivity(intent);
                    } else if (type.equals("IMAGE_SOUND")){
                        Intent intent = new Intent(getActivity(), HarvestVoicePreviewActivity.class);
                        intent.putExtra("graphic_list", makeRelListJson);
                        startActivity(intent);
                    }
                }

            }
            
            @Override
            public void onPraise(SocietyContent societyContent, String shareId,
                    View targetView) {
                // Praise, unpraise and delete all pass the column corp code from the arguments
                // together with the share id.
                mPresenter.praise(societyContent, shareId, columnCorpCode, targetView);
                }
    
            @Override
            public void onCancelPraise(SocietyContent societyContent, String shareId) {
                mPresenter.cancelPraise(societyContent, shareId, columnCorpCode);
                }
    
            @Override
            public void onCommentBtnClick(String shareId) {
                mIsNeedRefresh = true;
                Intent intent = new Intent(getActivity(), SocietyCommentListActivity.class);
                intent.putExtra("share_id", shareId);
                intent.putExtra("enterprise_code", columnCorpCode);
                startActivity(intent);
                }
    
            @Override
            public void onTipCashBtnClick(SocietyContent societyContent) {
                mIsNeedRefresh = true;
                Intent intent = new Intent(getActivity(), SocietyTipActivity.class);
                intent.putExtra("nick_name", societyContent.getNickName());
                intent.putExtra("face_url", societyContent.getFaceUrl());
                intent.putExtra("share_id", societyContent.getShareId());
                intent.putExtra("enterprise_code", columnCorpCode);
                startActivity(intent);
                }
    
            @Override
            public void onDeleteBtnClick(final String shareId) {
                TbcDialog tbcDialog = new TbcDialog.Builder()
                .context(getActivity())
                .setContent(R.string.harvest_delete_share_confirm)
                .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                @Override
                public void itemSelected(String btnText, int position, Dialog dialog) {
                // Position 1 is the second button, app_ok; cancel at position 0 only dismisses the
                // dialog.
                if(position == 1) {
                    mPresenter.deleteUserShare(shareId, columnCorpCode);
                }
                dialog.dismiss();
                }
                }).setShadow(true).build();
                tbcDialog.show();

                }
            });
	}

	@Override
	public void onPraiseStateChanged(View animView) {
		if (animView != null) {
			// The heart animation plays only when a view was supplied; the list is redrawn either
			// way so the new praise state shows.
			TwitterHeart.attach2Window(getActivity()).bang(animView, 50.0F, null);
		}
		mAdapter.notifyDataSetChanged();
	}
    @Override
    public void onDeleteMyShareSuccess() {
        // The reload goes through the host rather than this fragment, so the host decides how the
        // list is fetched again.
        listener.refreshNotes();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mIsNeedRefresh) {
			listener.refreshNotes();
			// Clearing the flag after the reload keeps later resumes, such as returning from
			// another app, from reloading again.
			mIsNeedRefresh = false;
		}
    }
}

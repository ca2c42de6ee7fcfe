/*
 * Shows a column's fans in a nested list, paging them in through the presenter. A caller invokes
 * loadData with paging values, and the presenter later answers through showFansList. showFansList
 * appends each page to the shared result list and hands the whole list to the adapter, so the view
 * shows every page loaded since the last page-1 reload. onCreateView must have run before results
 * arrive, because it creates the adapter.
 */
package com.galmetra.android.kxtx.column.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.column.adapter.ColumnDetailFansFragmentAdapter;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailFansPresenter;
import com.galmetra.android.kxtx.column.view.ColumnDetailFansView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailFansFragment extends
		BaseMVPFragment<ColumnDetailFansPresenter> implements
		ColumnDetailFansView {

	NestListView mListView;

	ColumnDetailFansFragmentAdapter mAdapter;

	private View mFragmentView;
	
	List<UserInfo> result = new ArrayList<>();

	@Override
	protected ColumnDetailFansPresenter initPresenter() {
		return new ColumnDetailFansPresenter(this);
	}
	public static ColumnDetailFansFragment newInstance() {
		return new ColumnDetailFansFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mFragmentView = inflater.inflate(R.layout.column_detail_fans, container, false);
		mListView = (NestListView) mFragmentView.findViewById(R.id.column_detail_fans_list);
		initData();
		return mFragmentView;
	}

	private void initData() {
		mAdapter = new ColumnDetailFansFragmentAdapter(getActivity());
		mListView.setAdapter(mAdapter);
	}
	
	public void loadData(Integer pageNo, Integer pageSize, String columnId, String columnCorpCode){
		// Page 1 starts the list again (a reload after a follow change), so rows are not repeated.
		if (pageNo == 1) {
			result = new ArrayList<>();
		}
		mPresenter.loadFansList(pageNo, pageSize, columnId, columnCorpCode);
	}

	@Override
	public void showFansList(List<UserInfo> list) {
		// Empty pages add nothing, but the adapter is still refreshed with the rows gathered so
		// far.
		if(ListUtil.isNotEmptyList(list)){
			result.addAll(list);
		}
		mAdapter.updateData(result);
	}
}

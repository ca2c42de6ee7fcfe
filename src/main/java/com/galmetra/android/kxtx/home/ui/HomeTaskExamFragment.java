/*
 * Shows an enterprise's exam tasks in a list. The enterprise code arrives through fragment
 * arguments, and the adapter loads data as soon as the view is created. Tapping an exam opens its
 * detail page and marks the list as stale. On the next resume, the fragment reloads the list and
 * notifies the host activity through ExamUpdateListener, which the host must implement.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.util.EmsUtil;
import com.galmetra.android.kxtx.home.adapter.HomeTaskExamListAdapter;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * 首页考试任务
 * 
 */

public class HomeTaskExamFragment extends BaseAppFragment {
	private String mEnterpriseCode;
	private HomeTaskExamListAdapter mAdapter;
	private boolean mIsNeedUpdate = false;
	private ExamUpdateListener mExamUpdateListener;

	/**
	 * Callback to the host activity, fired after the list reloads on return from an exam detail
	 * page.
	 */
	public interface ExamUpdateListener {
		void onUpdated();
	}

	public static HomeTaskExamFragment newInstance(String enterpriseCode) {
		HomeTaskExamFragment fragment = new HomeTaskExamFragment();
		Bundle args = new Bundle();
		// Stored under "enterprise_code", the same key onCreate reads back.
		args.putString("enterprise_code", enterpriseCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException at attach if the host context does not implement
		// ExamUpdateListener.
		mExamUpdateListener = (ExamUpdateListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Stays null when the fragment was created without arguments.
		mEnterpriseCode = (args != null) ? args.getString("enterprise_code") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_task_study_list_fragment, container, false);
		TbcListView tbcListView = (TbcListView) view.findViewById(R.id.home_task_study_listview);
		mAdapter = new HomeTaskExamListAdapter(tbcListView, mEnterpriseCode, this);
		tbcListView.setAdapter(mAdapter);
		// The first load happens here, so onResume skips reloading until an exam has been opened.
		mAdapter.updateData(true);
		tbcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExamInfo examInfo = (ExamInfo) parent.getItemAtPosition(position);
				// Rows without an ExamInfo item open nothing.
				if (examInfo != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), EmsDetailActivity.class);

					// The detail link is built from the exam id and enterprise code, then
					// formatted with the "HOME_ENTERPRISE" tag.
					String url = LinkUtil.getFormatLink(EmsUtil.getExamDetailLink(examInfo.getExamId(), mEnterpriseCode), "HOME_ENTERPRISE");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
					// Set after launching, so returning from the detail page triggers a reload in
					// onResume.
					mIsNeedUpdate = true ;

				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is false on the first resume after creation, so the initial load is not
		// repeated.
		if (mIsNeedUpdate) {
			this.mAdapter.updateData(true);
			this.mExamUpdateListener.onUpdated() ;
			mIsNeedUpdate = false ;
		}
	}
}

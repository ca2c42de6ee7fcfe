/*
 * Shows one enterprise's notices in a list on the task screen's first page. newInstance stores the
 * enterprise code in the arguments, onCreate reads it back, and onCreateView builds the adapter
 * and starts the first load. Tapping a notice opens its detail screen and sets mIsNeedUpdate. On
 * the next onResume the list reloads and the host activity is told through NoticeUpdateListener.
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
import com.galmetra.android.kxtx.home.adapter.HomeTaskNoticeListAdapter;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.galmetra.android.kxtx.pn.util.NoticeUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class HomeTaskNoticeFragment extends BaseAppFragment {
	private HomeTaskNoticeListAdapter mAdapter;
	private NoticeUpdateListener mNoticeUpdateListener;
	private String mEnterpriseCode;
	/**
	 * Set when a detail screen opens and cleared after the refresh in onResume, so ordinary
	 * resumes don't reload the list.
	 */
	private boolean mIsNeedUpdate = false;

	public interface NoticeUpdateListener {
		void onUpdated();
	};

	public static HomeTaskNoticeFragment newInstance(String enterpriseCode) {
		HomeTaskNoticeFragment fragment = new HomeTaskNoticeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("enterprise_code", enterpriseCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the host activity to implement NoticeUpdateListener; any other host
		// throws ClassCastException here.
		mNoticeUpdateListener = (NoticeUpdateListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The code stays null when the fragment was created without arguments, and the adapter and
		// detail link then receive null.
		mEnterpriseCode = bundle != null ? bundle.getString("enterprise_code") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_task_notice_list_fragment, container, false);
		TbcListView listView = (TbcListView) view.findViewById(R.id.home_task_notice_listview);
		mAdapter = new HomeTaskNoticeListAdapter(listView, mEnterpriseCode, this);
		listView.setAdapter(mAdapter);
		mAdapter.updateData(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				NoticeInfo noticeInfo = (NoticeInfo) adapterView.getItemAtPosition(position);
				// A null item opens nothing and leaves the refresh flag unchanged.
				if (noticeInfo != null) {
					Intent intent = new Intent(getActivity(), PublicNoticeDetailActivity.class);
					String url = LinkUtil.getFormatLink(
							NoticeUtil.getNoticeDetailLink(noticeInfo.getNoticeId(), mEnterpriseCode), "HOME_ENTERPRISE");
					intent.putExtra("url", url);
					intent.putExtra("resource_id", noticeInfo.getNoticeId());
					intent.putExtra("isFromEnterpriseCourse", true);
					intent.putExtra("enterprise_code", mEnterpriseCode);
					getActivity().startActivity(intent);
					mIsNeedUpdate = true;
				}
			}
		});
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mIsNeedUpdate) {
			// Reloads with the same argument as the first load in onCreateView, then tells the
			// host that notice data may have changed.
			mAdapter.updateData(true);
			mNoticeUpdateListener.onUpdated();
			mIsNeedUpdate = false;
		}
	}

}

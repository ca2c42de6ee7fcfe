/*
 * Lists one enterprise's courses on the task screen's study page and opens a course's detail
 * screen on tap. It follows the notice page's sequence: the arguments carry the enterprise code,
 * onCreateView builds the adapter and starts the first load, and a tap sets mIsNeedUpdate. On the
 * next onResume the list reloads and the host is told through StudyUpdateListener. That is how the
 * task screen learns to return RESULT_OK.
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
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.adapter.HomeTaskStudyListAdapter;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class HomeTaskStudyFragment extends BaseAppFragment {
	private HomeTaskStudyListAdapter mAdapter;
	private StudyUpdateListener mStudyUpdateListener;
	private String mEnterpriseCode;
	/**
	 * Set when a course detail screen opens and cleared after the refresh in onResume, so ordinary
	 * resumes don't reload the list.
	 */
	private boolean mIsNeedUpdate = false;

	public interface StudyUpdateListener {
		void onUpdated();
	};

	public static HomeTaskStudyFragment newInstance(String enterpriseCode) {
		HomeTaskStudyFragment fragment = new HomeTaskStudyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("enterprise_code", enterpriseCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement StudyUpdateListener, otherwise this cast throws
		// ClassCastException.
		mStudyUpdateListener = (StudyUpdateListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		mEnterpriseCode = bundle != null ? bundle.getString("enterprise_code") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_task_study_list_fragment, container, false);
		TbcListView listView = (TbcListView) view.findViewById(R.id.home_task_study_listview);
		mAdapter = new HomeTaskStudyListAdapter(listView, mEnterpriseCode, this);
		listView.setAdapter(mAdapter);
		mAdapter.updateData(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				CourseInfo courseInfo = (CourseInfo) adapterView.getItemAtPosition(position);
				if (courseInfo != null) {
					// The detail screen gets the enterprise code under courseCorpCode, not the
					// enterprise_code key used in this fragment's arguments.
					Intent intent = new Intent();
					intent.setClass(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", courseInfo.getCourseId());
					intent.putExtra("isFromEnterpriseCourse", true);
					intent.putExtra("courseCorpCode", mEnterpriseCode);
					startActivity(intent);
					mIsNeedUpdate = true;
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads with the same argument as the first load, then tells the host that course data
		// may have changed.
		if (mIsNeedUpdate) {
			mAdapter.updateData(true);
			mStudyUpdateListener.onUpdated();
			mIsNeedUpdate = false;

		}
	}

}

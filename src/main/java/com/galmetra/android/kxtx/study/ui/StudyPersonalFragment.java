/*
 * Shows the personal course list and lets the user open or delete a course. onCreateView builds a
 * StudyPersonalListAdapter, starts the first load and sets the item listener. Tapping opens the
 * course detail and sets isUpdate, so onResume reloads once on return. A long press shows a
 * confirm dialog that deletes through StudyPersonalPresenter, and the presenter calls
 * updateListView after success.
 */
package com.galmetra.android.kxtx.study.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.study.adapter.StudyPersonalListAdapter;
import com.galmetra.android.kxtx.study.presenter.StudyPersonalPresenter;
import com.galmetra.android.kxtx.study.view.StudyPersonalView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class StudyPersonalFragment extends BaseMVPFragment<StudyPersonalPresenter> implements StudyPersonalView {

    private StudyPersonalListAdapter mAdapter;
    private boolean isUpdate=false;

	public static StudyPersonalFragment newInstance() {
		return new StudyPersonalFragment();
	}

	@Override
	protected StudyPersonalPresenter initPresenter() {
		return new StudyPersonalPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.study_main_personal_fragment, container, false);

		TbcListView listView = (TbcListView)view.findViewById(R.id.study_main_personal_listview);
		mAdapter = new StudyPersonalListAdapter(listView, this);
		listView.setAdapter(mAdapter);
		// The load starts before the listener is set; taps before then do nothing because the
		// adapter checks for a null listener.
		mAdapter.updateData(true);

		mAdapter.setClickListener(new StudyPersonalListAdapter.CourseItemClickListener() {
			@Override
			public void onCourseClick(CourseInfo course) {
				if (course!=null) {
					Intent intent=new Intent();
					intent.setClass(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", course.getCourseId());
					intent.putExtra("isFromSelectedCourse", true);
					intent.putExtra("isFromEnterpriseCourse", true);
					// Started from the fragment, not its activity, unlike the enterprise screen.
					startActivity(intent);
					// Flags a reload because the detail screen may change progress or enrolment.
					isUpdate=true;
				}
			}

			@Override
			public void onCourseLongClick(final CourseInfo course) {

				// The dialog uses getContext(); button order puts app_ok at index 1.
				TbcDialog tbcDialog = new TbcDialog.Builder().context(getContext())
						.setTitle(R.string.els_course_delete_tip)
						.setBtnList(new int[] { R.string.app_cancel, R.string.app_ok })
						.setBtnSelectListener(new TbcDialog.BtnSelectListener() {
							
							@Override
							public void itemSelected(String buttonText, int which, Dialog dialog) {
								if (which ==1) {
									// Personal deletes always pass the fixed enterprise code
									// "harvest_public" rather than a per-course value.
									mPresenter.deleteCourse(course.getCourseId(),"harvest_public");
									dialog.dismiss();
								}
							}
						}).setShadow(true).build();
				tbcDialog.show();
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the flag after reloading so later resumes without a course visit skip the fetch.
		if (isUpdate) {
			mAdapter.updateData(true);
			isUpdate=false;
		}
	}

	@Override
	public void updateListView() {
		mAdapter.updateData(true);
	}
}

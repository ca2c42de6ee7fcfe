/*
 * Lists one enterprise's courses and course packages and lets the user open or delete them.
 * newInstance stores the enterprise code in the arguments, and onCreate reads it back before
 * onCreateView builds the adapter with it. Taps open course or package details. A long press asks
 * for confirmation and deletes through StudyPersonalPresenter, which calls updateListView on
 * success. Opening a course sets isUpdate so the list reloads once when the fragment resumes.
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
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.ui.ElsCoursePackageDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.study.adapter.StudyEnterpriseListAdapter;
import com.galmetra.android.kxtx.study.presenter.StudyPersonalPresenter;
import com.galmetra.android.kxtx.study.view.StudyPersonalView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class StudyEnterPriseFragment extends BaseMVPFragment<StudyPersonalPresenter> implements StudyPersonalView{


    private StudyEnterpriseListAdapter mAdapter;
    /**
     * Null if the fragment was created without arguments; passed to the adapter, the detail
     * screens and the delete call.
     */
    private String mEnterpriseCode;
    /**
     * Set after a course detail screen is opened and cleared after the reload in onResume.
     */
    private boolean isUpdate=false;
    /**
     * Key "enterprise_code" must match the key read back in onCreate.
     */
    public static StudyEnterPriseFragment newInstance(String enterpriseCode) {

        StudyEnterPriseFragment fragment = new StudyEnterPriseFragment();
        Bundle args = new Bundle();
        args.putString("enterprise_code", enterpriseCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
         mEnterpriseCode = args.getString("enterprise_code");
        }

    }

    @Override
    protected StudyPersonalPresenter initPresenter() {
        return new StudyPersonalPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_main_enterprise_fragment, container, false);

        TbcListView listView = (TbcListView)view.findViewById(R.id.study_main_enterprise_listview);
        // Relies on onCreate having already set mEnterpriseCode, since the adapter fetches with
        // it.
        mAdapter = new StudyEnterpriseListAdapter(listView,mEnterpriseCode,this);
        listView.setAdapter(mAdapter);
        // Starts the first load before the click listener is set; item clicks before the setter
        // are ignored by the adapter's listener check.
        mAdapter.updateData(true);

        mAdapter.setClickListener(new StudyEnterpriseListAdapter.CourseItemClickListener() {
            @Override
            public void onCourseClick(CourseInfo course) {
                // The enterprise code is sent as courseCorpCode along with both source flags set
                // to true.
                if (course!=null) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), ElsDetailActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("courseCorpCode",mEnterpriseCode);
                    intent.putExtra("isFromSelectedCourse", true);
                    intent.putExtra("isFromEnterpriseCourse", true);
                    getActivity().startActivity(intent);
                    // Marks the list for a reload on return, since the detail screen may change
                    // course state.
                    isUpdate=true;
                }
            }

            @Override
            public void onCoursePackageClick(CoursePackage info) {
                if(info != null){
                    Intent intent = new Intent(getActivity(),ElsCoursePackageDetailActivity.class);
                    intent.putExtra("COURSE_PACKAGE_ID",info.getPackageId());
                    intent.putExtra("enterprise_code",mEnterpriseCode);
                    getActivity().startActivity(intent);
                }
            }

			@Override
			public void onItemLongClick(final String resourceId) {

				TbcDialog tbcDialog = new TbcDialog.Builder().context(getActivity())
						.setTitle(R.string.els_course_delete_tip)
						.setBtnList(new int[] { R.string.app_cancel, R.string.app_ok })
						.setBtnSelectListener(new TbcDialog.BtnSelectListener() {

							@Override
							public void itemSelected(String buttonText, int which, Dialog dialog) {
								// Only index 1 deletes, and the button list puts app_ok second, so
								// Cancel leaves the dialog to handle itself.
								if (which ==1) {
									mPresenter.deleteCourse(resourceId,mEnterpriseCode);
									dialog.dismiss();
								}
							}
						}).setShadow(true).build();
				tbcDialog.show();
			}
		});

        return view;
	}

    /**
     * Called by the presenter after a successful delete; reloads from the first page.
     */
    @Override
    public void updateListView() {
		mAdapter.updateData(true);
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// Reload happens at most once per opened course because the flag is cleared right after.
    	if (isUpdate) {
			mAdapter.updateData(true);
			isUpdate=false;
		}
    }

}

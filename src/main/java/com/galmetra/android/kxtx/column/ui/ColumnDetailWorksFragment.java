/*
 * Shows a column's courses in a nested list and opens a course's detail screen when a row is
 * tapped. loadData records the column corp code and asks the presenter for a page. showCourseList
 * appends that page to result and refreshes the adapter with all rows so far. The tap handler
 * reads the corp code stored by the latest loadData, so a tap before any load passes null.
 */
package com.galmetra.android.kxtx.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailWorksPresenter;
import com.galmetra.android.kxtx.column.view.ColumnDetailWorksView;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.adapter.HomeChannelContentCourseAdapter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailWorksFragment extends
		BaseMVPFragment<ColumnDetailWorksPresenter> implements
		ColumnDetailWorksView {

	NestListView mListView;

	HomeChannelContentCourseAdapter mAdapter;

	private View mFragmentView;
	
	private String mColumnCorpCode;
	
	List<CourseInfo> result = new ArrayList<>();

	@Override
	protected ColumnDetailWorksPresenter initPresenter() {
		return new ColumnDetailWorksPresenter(this);
	}
	public static ColumnDetailWorksFragment newInstance() {
		return new ColumnDetailWorksFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mFragmentView = inflater.inflate(R.layout.column_detail_works, container, false);
		mListView = (NestListView) mFragmentView.findViewById(R.id.column_detail_works_list);
		initData();
		return mFragmentView;
	}

	private void initData() {
		mAdapter = new HomeChannelContentCourseAdapter(this);
		mListView.setAdapter(mAdapter);
		// Turning off focus keeps the list from taking focus when it is laid out, which inside a
		// scrolling parent can scroll the page to the list.
		mListView.setFocusable(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns whatever the adapter supplies for the row; the null
                // check skips rows that have no course.
                CourseInfo studyCourse = (CourseInfo)adapterView.getItemAtPosition(position);
                if (studyCourse != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ElsDetailActivity.class);
                    intent.putExtra("courseId",studyCourse.getCourseId());
                    // The detail screen is told the course comes from an enterprise and gets the
                    // column's corp code rather than one taken from the course.
                    intent.putExtra("courseCorpCode", mColumnCorpCode);
                    intent.putExtra("isFromEnterpriseCourse", true);
                    getActivity().startActivity(intent);
                }
            }
        });
	}
	
	public void loadData(Integer pageNo, Integer pageSize, String columnId, String columnCorpCode){
	    mColumnCorpCode = columnCorpCode;
		mPresenter.loadWorksList(pageNo, pageSize, columnId, columnCorpCode);
	}

	@Override
	public void showCourseList(List<CourseInfo> list) {
		// Empty pages add nothing; the adapter still receives the full accumulated list.
		if(ListUtil.isNotEmptyList(list)){
			result.addAll(list);
		}
		mAdapter.updateData(result);
	}
}

/*
 * Lists the courses of one category and opens a course's detail page when it is tapped. The
 * category id and title come from the intent. The list adapter loads the courses itself, and a
 * refresh is forced after returning from a detail page.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.els.adapter.ElsSubcategoryListAdapter;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.presenter.ElsSubCategoryPresenter;
import com.galmetra.android.kxtx.els.view.ElsSubCategoryView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class ElsSubCategoryActivity extends BaseMVPActivity<ElsSubCategoryPresenter>
    implements ElsSubCategoryView {
    private ElsSubcategoryListAdapter mListAdapter;

    private String mChannelId;

    private String mSubcategoryName;

    /**
     * Set when a detail page is opened, so onResume reloads the list only after returning from
     * one.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.els_sub_category_activity);

        initData();
        initComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        // The category id is passed to the adapter, which uses it to load the list.
        mChannelId = intent.getStringExtra("COURSE_CATEGORY_ID");
        mSubcategoryName = intent.getStringExtra("COURSE_SUB_CATEGORY_NAME");
    }

    private void initComponents() {
        TextView titleTv = (TextView) findViewById(R.id.els_sub_category_title_tv);
        titleTv.setText(mSubcategoryName);

        initFinishBtn(R.id.return_btn);

        TbcListView courseListview = (TbcListView) findViewById(R.id.els_sub_category_listview);
        // The adapter is given the list view and this activity, and it fetches its own data; the
        // first updateData(true) fills the list.
        mListAdapter = new ElsSubcategoryListAdapter(mChannelId, courseListview, this);
        courseListview.setAdapter(mListAdapter);
        mListAdapter.updateData(true);

        courseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CourseInfo studyCourse = (CourseInfo) adapterView.getItemAtPosition(position);

                // A null item, such as a non-course row, opens nothing.
                if (studyCourse != null) {
                    Intent intent = new Intent();
                    intent.setClass(ElsSubCategoryActivity.this, ElsDetailActivity.class);
                    intent.putExtra("courseId", studyCourse.getCourseId());
                    // Every course is opened with the fixed corp code "harvest_public".
                    intent.putExtra("courseCorpCode", "harvest_public");
                    startActivity(intent);

                    isUpdate = true;
                }
            }
        });
        
    }

    @Override
    protected ElsSubCategoryPresenter initPresenter() {
        return new ElsSubCategoryPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after reloading, so later resumes do not reload again.
        if (isUpdate) {
            mListAdapter.updateData(true);
            isUpdate = false;
        }
    }
}

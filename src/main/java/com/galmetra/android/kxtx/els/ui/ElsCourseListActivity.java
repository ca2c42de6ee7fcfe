/*
 * Screen that shows one enterprise's course list. It reads the enterprise name and code from the
 * launching intent, puts the name in the title and adds a StudyEnterPriseFragment built from the
 * code to the fragment container. The activity holds only those two strings and does no loading
 * itself.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.els.presenter.ElsCourseListPresenter;
import com.galmetra.android.kxtx.els.view.ElsCourseListView;
import com.galmetra.android.kxtx.study.ui.StudyEnterPriseFragment;

/**
 * ELS课程列表页面<br/>
 *
 */

public class ElsCourseListActivity extends BaseMVPActivity<ElsCourseListPresenter> implements ElsCourseListView {

    private String mEnterpriseName;
    private String mEnterpriseCode;

    /**
     * Gives the base class a presenter that has this activity as its view.
     */
    @Override
    protected ElsCourseListPresenter initPresenter(){
        return new ElsCourseListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_course_list_activity);
        // initData must run before initComponents, because the title and the fragment are built
        // from the fields it fills. A missing extra leaves its field null.
        initData();
        initComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        mEnterpriseName = intent.getStringExtra("enterprise_name");
        mEnterpriseCode = intent.getStringExtra("enterprise_code");
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);

        TextView titleTv = (TextView) findViewById(R.id.els_course_list_title_tv);
        titleTv.setText(mEnterpriseName);

        FragmentManager mSupportFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mSupportFragmentManager.beginTransaction();
        StudyEnterPriseFragment mCourseFragment = StudyEnterPriseFragment.newInstance(mEnterpriseCode);
        mFragmentTransaction.add(R.id.els_course_list_fragment_container,mCourseFragment);
        mFragmentTransaction.commit();
    }

}

/*
 * Hosts the enterprise detail screen: it reads the enterprise code and name from the launching
 * intent, shows the name as the title and places a detail fragment built from the code into the
 * container. initData runs before initComponents because the title and the fragment need those
 * values.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;

public class HomeEnterpriseDetailActivity extends BaseAppCompatActivity{
	private String mEnterpriseCode;
	private String mEnterpriseName;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_enterprise_detail_activity);
        initData();
        initComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        mEnterpriseCode = intent.getStringExtra("enterprise_code");
        mEnterpriseName = intent.getStringExtra("enterprise_name");
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);
        TextView titleTv = (TextView) findViewById(R.id.home_enterprise_detail_title_tv);
        titleTv.setText(mEnterpriseName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only if the container is empty, so a recreated activity, whose
        // fragment manager restores the old fragment, does not stack a second copy.
        if (fragmentManager.findFragmentById(R.id.home_enterprise_detail_fragment_container) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HomeEnterpriseDetailFragment detailFragment = HomeEnterpriseDetailFragment.newInstance(mEnterpriseCode);
            fragmentTransaction.add(R.id.home_enterprise_detail_fragment_container, detailFragment);
            fragmentTransaction.commit();
        }
    }
}

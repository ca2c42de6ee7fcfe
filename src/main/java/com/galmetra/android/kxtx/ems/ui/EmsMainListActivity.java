/*
 * Lists exams for one enterprise and opens a tapped exam in EmsDetailActivity. The enterprise code
 * from the intent feeds both the list adapter, which is told to load data at start, and the detail
 * link built on each tap.
 */
package com.galmetra.android.kxtx.ems.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.ems.adapter.EmsListAdapter;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.ems.presenter.EmsMainListPresenter;
import com.galmetra.android.kxtx.ems.util.EmsUtil;
import com.galmetra.android.kxtx.ems.view.EmsMainListView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class EmsMainListActivity extends BaseMVPActivity<EmsMainListPresenter> implements EmsMainListView {
	private String mEnterpriseCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ems_list_activity);
		// initData must run before initComponents, because the adapter and the click handler both
		// read mEnterpriseCode.
		initData();
		initComponents();
	}

	private void initData() {
		mEnterpriseCode = getIntent().getStringExtra("enterprise_code");
	}

	private void initComponents() {
		initFinishBtn(R.id.return_btn);
		TbcListView listview = (TbcListView) findViewById(R.id.ems_main_listview);
		EmsListAdapter emsListAdapter = new EmsListAdapter(listview, this, mEnterpriseCode);
		listview.setAdapter(emsListAdapter);
		// 刷新数据
		emsListAdapter.updateData(true);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExamInfo examInfo = (ExamInfo)parent.getItemAtPosition(position);
				// Null items are ignored. Only the "url" extra is sent, so EmsDetailActivity gets
				// no title and its ad flag stays false: the header TextView goes to the base
				// class, and back just finishes.
				if(examInfo != null) {
					Intent intent = new Intent();
					// 指定外链详情类
					intent.setClass(EmsMainListActivity.this, EmsDetailActivity.class);
					// The link is built from the exam id and the enterprise code, then reformatted
					// by LinkUtil under the "ME_EXAM" tag.
					String url = EmsUtil.getExamDetailLink(examInfo.getExamId(), mEnterpriseCode);
					url = LinkUtil.getFormatLink(url, "ME_EXAM");
					intent.putExtra("url", url);
					EmsMainListActivity.this.startActivity(intent);
				}
			}
		});
	}


	@Override
	protected EmsMainListPresenter initPresenter() {
		return new EmsMainListPresenter(this);
	}
}

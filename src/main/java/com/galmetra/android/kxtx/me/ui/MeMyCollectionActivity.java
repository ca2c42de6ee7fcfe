/*
 * Lists the user's collected courses and opens one when tapped. initComponents, called from
 * onCreate after the layout is set, finds the list view, attaches MeMyCollectionListAdapter and
 * registers an item listener that starts ElsDetailActivity for the tapped MyCollection. onResume
 * calls updateData(true) on the adapter each time the screen resumes, including right after
 * creation.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.me.adapter.MeMyCollectionListAdapter;
import com.galmetra.android.kxtx.me.domain.MyCollection;
import com.galmetra.android.kxtx.me.presenter.MeMyCollectionPresenter;
import com.galmetra.android.kxtx.me.view.MeMyCollectionView;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * @ClassName MeMyCollectionActivity
 * @Description 我的收藏
 */
public class MeMyCollectionActivity extends BaseMVPActivity<MeMyCollectionPresenter> implements
	MeMyCollectionView {
	
	private TbcListView mMyCollectionListview;
	
	private MeMyCollectionListAdapter mMeMyCollectionListAdapter;

	@Override
	protected MeMyCollectionPresenter initPresenter() {
		return new MeMyCollectionPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_my_collection);
		initComponents();
	}

	private void initComponents(){
		/* 初始化控件 */
		initFinishBtn(R.id.return_btn);
		mMyCollectionListview = (TbcListView) findViewById(R.id.me_my_collection_listview);
		// The adapter is given both the list view it fills and this activity.
		mMeMyCollectionListAdapter = new MeMyCollectionListAdapter(mMyCollectionListview, this);
		mMyCollectionListview.setAdapter(mMeMyCollectionListAdapter);
		mMyCollectionListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition reads through the list's adapter; a null item ends the click
				// without navigating.
				MyCollection item = (MyCollection) parent.getItemAtPosition(position) ;
				if (item != null) {
                    Intent intent = new Intent(); 
                    intent.setClass(MeMyCollectionActivity.this, ElsDetailActivity.class); 
                    // The detail screen receives the course id, the collection's corp code, and
                    // isFromEnterpriseCourse set to true for every collected item.
                    intent.putExtra("courseId", item.getCourse().getCourseId()); 
                    intent.putExtra("courseCorpCode", item.getRelCorpCode()); 
                    intent.putExtra("isFromEnterpriseCourse", true);
                    startActivity(intent); 
				}
			}
		   
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Skips the refresh when initComponents has not yet created the adapter.
		if(mMeMyCollectionListAdapter != null){
			mMeMyCollectionListAdapter.updateData(true);
		}
	}

}

/*
 * Lists the enterprises bound to the user and opens a detail screen for the tapped one.
 * onCreateView inflates the layout, wires the list to its adapter and click handler, then asks the
 * presenter for data. The presenter answers through updateEnterpriseList, which hands the list to
 * the adapter.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseMultiListAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeEnterpriseListPresenter;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseListView;

import java.util.List;

public class HomeEnterpriseListFragment extends
	BaseMVPFragment<HomeEnterpriseListPresenter> implements
	HomeEnterpriseListView {	

	/**
	 * Root view inflated in onCreateView; initComponents finds its child views through it, so it
	 * must be set first.
	 */
	private View mfragmentView;
	/**
	 * Created in initComponents and filled by updateEnterpriseList, so it must exist before any
	 * presenter result arrives.
	 */
	private HomeEnterpriseMultiListAdapter mMultiListAdapter;

	@Override
	protected HomeEnterpriseListPresenter initPresenter() {
		return new HomeEnterpriseListPresenter(this);
	}

	public HomeEnterpriseListFragment() {
		
	}
    public static HomeEnterpriseListFragment newInstance(){
    	return new HomeEnterpriseListFragment();
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        mfragmentView = inflater.inflate(R.layout.home_enterprise_list_fragment, container, false);
        
		this.initData();
		// Runs before loadData so the adapter exists when the presenter calls
		// updateEnterpriseList.
		this.initComponents();		
		this.loadData();
		
		return mfragmentView;
	}
	
	private void initData() {		

	}
	
	private void initComponents() {		
		ListView multiEnterpriseListView = (ListView) mfragmentView.findViewById(R.id.home_enterprise_multi_mode_listview);
		
    	multiEnterpriseListView.setVisibility(View.VISIBLE);
		mMultiListAdapter = new HomeEnterpriseMultiListAdapter(this);
		multiEnterpriseListView.setAdapter(mMultiListAdapter);
		multiEnterpriseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The adapter's items are MsEnterpriseSetting objects, so the clicked row's item
				// is cast back to read its code and name.
				MsEnterpriseSetting enterpriseSetting = (MsEnterpriseSetting) adapterView.getItemAtPosition(position);
				Intent mIntent = new Intent(HomeEnterpriseListFragment.this.getActivity(), HomeEnterpriseDetailActivity.class);
				// The detail activity receives the enterprise under the "enterprise_code" and
				// "enterprise_name" extra keys.
				mIntent.putExtra("enterprise_code", enterpriseSetting.getCorpCode());
				mIntent.putExtra("enterprise_name", enterpriseSetting.getEnterpriseName());
				startActivity(mIntent);
			}
		});
		
	}
	
	@Override
	public void updateEnterpriseList(List<MsEnterpriseSetting> relEnterpriseList) {
		mMultiListAdapter.updateData(relEnterpriseList);
	}	
	
	private void loadData() {
		// The result comes back through updateEnterpriseList.
		mPresenter.getBindEnterpriseList();
	}	
}

/*
 * Picks what the enterprise home tab shows from the logged-in user's enterprises: a list fragment
 * when there are several, or the detail fragment for the single enterprise code otherwise. Both go
 * into the same container through the child FragmentManager.
 */
package com.galmetra.android.kxtx.home.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

/**
 * 首页企业fragment
 */
public class HomeEnterpriseFragment extends BaseAppFragment {

	public static HomeEnterpriseFragment newInstance() {
		return new HomeEnterpriseFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mfragmentView = inflater.inflate(R.layout.home_enterprise_fragment, container,false);
		initData();
		initMode();
		return mfragmentView;
	}
	
	private void initData() {
	}
	//根据登陆用户加入的企业加载相应的企业列表数据或企业详情
	private void initMode() {
		// If the child FragmentManager already holds a fragment in the container, as after it
		// restores its state, nothing is added, so a second copy never stacks on top.
		if (getChildFragmentManager().findFragmentById(R.id.home_enterprise_main_fragment_container) != null) {
			return;
		}
		boolean isMultiEnterprise = UserCenterUtil.isMultiEnterprise();
		if(isMultiEnterprise){//有多个企业
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			HomeEnterpriseListFragment enterpriseListFragment = HomeEnterpriseListFragment.newInstance();
			// Added through the child FragmentManager into this fragment's own container.
			fragmentTransaction.add(R.id.home_enterprise_main_fragment_container,enterpriseListFragment);
			fragmentTransaction.commit();
		}else{//单个企业
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			HomeEnterpriseDetailFragment detailFragment = HomeEnterpriseDetailFragment.newInstance(UserCenterUtil.getSingleEnterpriseCode());
			fragmentTransaction.add(R.id.home_enterprise_main_fragment_container,detailFragment);
			fragmentTransaction.commit();
		}
	}

}

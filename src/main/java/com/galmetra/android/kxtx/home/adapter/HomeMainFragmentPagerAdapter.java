package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list. A state adapter: when a new adapter is set on the
 * same FragmentManager (the channel tabs are rebuilt after an edit), the old pages are removed
 * instead of being reused at the same positions.
 */
public class HomeMainFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> mFragments;

	public HomeMainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.size();
	}
}

package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Tabs of the enterprise to-do screen (notices, courses, exams): the same fragment-list pager.
 */
public class HomeTaskMainViewPagerAdapter extends HomeMainFragmentPagerAdapter {

	public HomeTaskMainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}

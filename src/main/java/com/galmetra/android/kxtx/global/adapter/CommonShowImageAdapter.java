/*
 * Pager adapter that gives one CommonShowImagePagerFragment per image URL. Pages are built on
 * demand from the list passed in, which is held by reference.
 */
package com.galmetra.android.kxtx.global.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmetra.android.kxtx.global.ui.CommonShowImagePagerFragment;

import java.util.ArrayList;

public class CommonShowImageAdapter extends FragmentStatePagerAdapter {

	private ArrayList<String> picList;

	public CommonShowImageAdapter(FragmentManager fm, ArrayList<String> picList) {
		super(fm);
		this.picList = picList;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so the pager shows nothing.
		return picList != null ? picList.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		String imageUrl = picList.get(position);
		return CommonShowImagePagerFragment.newInstance(imageUrl);
	}
}

/*
 * Serves a fixed, prebuilt list of banner fragments to a ViewPager by index. If the list is null
 * the adapter reports 0 pages.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmetra.android.kxtx.home.ui.HomeTodayBannerFragment;

import java.util.ArrayList;

public class HomeTodayBannerPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeTodayBannerFragment> list;
    public HomeTodayBannerPagerAdapter(FragmentManager fm,ArrayList<HomeTodayBannerFragment> list) {
        super(fm);
        this.list=list;
    }
    @Override
    public HomeTodayBannerFragment getItem(int index) {
        return list.get(index);
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based page numbers, e.g. position 0 gives "1".
        return position+1+"";
    }
}

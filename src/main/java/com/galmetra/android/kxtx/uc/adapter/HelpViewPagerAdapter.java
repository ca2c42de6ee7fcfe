/*
 * Serves a list of guide fragments to a ViewPager by index. FragmentPagerAdapter keeps created
 * pages in the FragmentManager, so an already created page is reused rather than requested again.
 */
package com.galmetra.android.kxtx.uc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页的适配器，每页一个 HelpAppFragment
 */
public class HelpViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list;

    public HelpViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int index) {
        return list.get(index);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return list == null ? 0 : list.size();
    }
}

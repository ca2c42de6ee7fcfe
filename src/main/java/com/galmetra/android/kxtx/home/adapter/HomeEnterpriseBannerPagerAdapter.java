/*
 * Feeds a pager from a caller-supplied list of enterprise banner fragments, held by reference.
 * Page titles are one-based position numbers.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmetra.android.kxtx.home.ui.HomeEnterpriseBannerFragment;

import java.util.ArrayList;

public class HomeEnterpriseBannerPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeEnterpriseBannerFragment> list;

    public HomeEnterpriseBannerPagerAdapter(FragmentManager fm, ArrayList<HomeEnterpriseBannerFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem relies on the list being non-null whenever the
        // count is above zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeEnterpriseBannerFragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + (position + 1);
    }

}

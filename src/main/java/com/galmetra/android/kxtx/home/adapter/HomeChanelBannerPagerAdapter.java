/*
 * Feeds a pager from a caller-supplied list of banner fragments. The list is held by reference.
 * Page titles are one-based position numbers.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galmetra.android.kxtx.home.ui.HomeChannelBannerFragment;

import java.util.ArrayList;

public class HomeChanelBannerPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeChannelBannerFragment> list;

    public HomeChanelBannerPagerAdapter(FragmentManager fm, ArrayList<HomeChannelBannerFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeChannelBannerFragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // One-based, so position 0 is titled "1".
        return "" + (position + 1);
    }

}

package com.galmetra.android.kxtx.els.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galmetra.android.kxtx.home.adapter.HomeMainFragmentPagerAdapter;

import java.util.List;

/**
 * Course detail tabs (summary, catalogue, comments): the same fragment-list pager.
 */
public class ElsDetailViewPagerAdapter extends HomeMainFragmentPagerAdapter {

    public ElsDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}

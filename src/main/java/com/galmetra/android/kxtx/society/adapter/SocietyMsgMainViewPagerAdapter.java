/*
 * Serves Fragment instances from a supplied list as ViewPager pages, one per position, and uses
 * the list size as the page count.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 圈子消息页（评论、赞、打赏）的适配器。重新设置给 ViewPager 时各页重新创建，从而重新加载
 */
public class SocietyMsgMainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public SocietyMsgMainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager removes
        // them all and asks getItem for each page again.
        return POSITION_NONE;
    }
}

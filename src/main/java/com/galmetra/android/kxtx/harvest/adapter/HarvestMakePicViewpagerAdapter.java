/*
 * Shows one full-size image per page of a ViewPager, using the list passed to updateData. Each
 * page is a plain ImageView that is created on demand, added to the container and returned as the
 * page key, then removed when the pager drops it. Together with POSITION_NONE, each
 * notifyDataSetChanged rebuilds every page from the current list.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品制作页大图的适配器，每页显示一张图片（本地路径或网络地址）
 */
public class HarvestMakePicViewpagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<UserMakeRel> mUserMakeRels = new ArrayList<>();

    public HarvestMakePicViewpagerAdapter(Activity activity) {
        mActivity = activity;
    }

    public void updateData(List<UserMakeRel> userMakeRels) {
        // Keeps the caller's list itself, not a copy; a null list yields zero pages through
        // getCount.
        mUserMakeRels = userMakeRels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUserMakeRels == null ? 0 : mUserMakeRels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mActivity).load(mUserMakeRels.get(position).getFileUrl()).crossFade().into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 删除、替换图片后页面全部重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

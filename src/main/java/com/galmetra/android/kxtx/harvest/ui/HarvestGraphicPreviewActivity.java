/*
 * Full-screen preview of a page list passed as JSON in the graphic_list extra, built on
 * CommonShowImageActivity. The picture paths feed the base class's pager, and each page's text is
 * shown in a bottom bar under a custom title bar. Parsing and the added layouts happen before
 * super.onCreate, and the pager listener is attached after it. The page counter and text follow
 * the pager, and a tap on a picture fades both bars in or out.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.global.ui.CommonShowImageActivity;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.util.HarvestUtil;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑图片预览界面控制器
 */

public class HarvestGraphicPreviewActivity extends CommonShowImageActivity {

    private List<UserMakeRel> mUserMakeRelsList;
    private List<String> mPicPathList;
    private List<String> mContentList;

    private View mTitleView;
    private View mBottomView;
    private AlphaAnimation mShowAnim;
    private AlphaAnimation mHiddenAmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData and addViews run before super.onCreate, so the picture list, start position 0
        // and both layouts reach the base class first. setComponents comes after because it uses
        // the base class's mViewpager.
        initData();
        addViews();
        super.onCreate(savedInstanceState);
        setComponents();
    }

    private void initData() {
        String userMakeRelsJson = getIntent().getStringExtra("graphic_list");
        Type type = new TypeToken<List<UserMakeRel>>() {}.getType();
        mUserMakeRelsList = new Gson().fromJson(userMakeRelsJson, type);
        mPicPathList = HarvestUtil.getPictureUrlList(mUserMakeRelsList);
        // Texts are collected only when there are pictures; otherwise mContentList stays null and
        // the first text is not set.
        if (ListUtil.isNotEmptyList(mPicPathList)) {
            mContentList = HarvestUtil.getContentList(mUserMakeRelsList);
        }
        setPictureList((ArrayList<String>) mPicPathList);
        setShowPosition(0);
    }

    private void addViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        mTitleView = inflater.inflate(R.layout.harvest_graphic_preview_title, null);
        addTopLayout(mTitleView);
        mBottomView = inflater.inflate(R.layout.harvest_graphic_preview_text_bottom, null);
        addBottomLayout(mBottomView);
    }

    private void setComponents() {
        showSaveAndPageLayout(false);

        ImageView returnBtn = (ImageView) mTitleView.findViewById(R.id.return_btn);
        initFinishBtn(returnBtn);

        final TextView mPageTv = (TextView) mBottomView.findViewById(R.id.harvest_graphic_preview_page_tv);
        // The counter starts at 1 of n, such as 1 of 4 for four pages; onPageSelected moves it to
        // position + 1.
        mPageTv.setText(ResourcesUtils.getString(R.string.harvest_page_num, 1, mPicPathList.size()));

        final TextView mContentTv = (TextView) mBottomView.findViewById(R.id.harvest_graphic_preview_content_tv);
        if (ListUtil.isNotEmptyList(mContentList)) {
            mContentTv.setText(mContentList.get(0));
        }


        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageTv.setText(ResourcesUtils.getString(R.string.harvest_page_num, position + 1, mPicPathList.size()));
                mContentTv.setText(mContentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initAnim();
    }

    @Override
    public void onPictureTap(String picUrl) {
        // The bottom bar's visibility decides which way the toggle goes, and both bars change
        // together with a 400 ms fade.
        if (mBottomView.getVisibility() == View.VISIBLE) {
            mTitleView.startAnimation(mHiddenAmin);
            mTitleView.setVisibility(View.GONE);
            mBottomView.startAnimation(mHiddenAmin);
            mBottomView.setVisibility(View.GONE);
        } else {
            mTitleView.startAnimation(mShowAnim);
            mTitleView.setVisibility(View.VISIBLE);
            mBottomView.startAnimation(mShowAnim);
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

    private void initAnim() {
        // Built in setComponents during onCreate, so both animations exist before onPictureTap
        // uses them.
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(400);
        mHiddenAmin = new AlphaAnimation(1f, 0f);
        mHiddenAmin.setDuration(400);
    }
}

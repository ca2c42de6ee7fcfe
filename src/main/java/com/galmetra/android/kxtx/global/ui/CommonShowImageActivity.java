/*
 * Full-screen image viewer that pages through a list of image URLs and can save the current or
 * long-pressed image to the album. Images, start page and display flags come from the intent,
 * unless a subclass has already supplied the list or position. setComponents then wires a pager of
 * CommonShowImagePagerFragment pages, a page counter and a save button. Each page reports taps,
 * which close the viewer, and long presses, which offer saving, back through OnPictureTapListener.
 * Optional custom top and bottom views must be handed in before onCreate to be shown.
 */
package com.galmetra.android.kxtx.global.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.ImageViewPager;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageDownloadUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.global.adapter.CommonShowImageAdapter;
import com.galmetra.android.kxtx.global.constants.CommonImageConstants;
import com.galmetra.android.kxtx.global.presenter.CommonShowImagePresenter;
import com.galmetra.android.kxtx.global.view.CommonShowImageView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;

/**
 * 图片查看父Activity
 */
public class CommonShowImageActivity extends BaseMVPActivity<CommonShowImagePresenter> implements CommonShowImageView, CommonShowImagePagerFragment.OnPictureTapListener {
    @BindView(com.galmetra.android.kxtx.R.id.return_btn)
    ImageView mReturnBtn;
    @BindView(R.id.common_show_image_viewpager)
    protected ImageViewPager mViewpager;
    @BindView(R.id.common_show_image_page_no_tv)
    TextView mPageNoTv;
    @BindView(R.id.common_show_image_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.common_show_image_save_and_page_layout)
    RelativeLayout mSaveAndPageLayout;
    @BindView(R.id.common_show_image_custom_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.common_show_image_custom_bottom_layout)
    RelativeLayout mBottomLayout;

    /**
     * 图片地址集合
     */
    private ArrayList<String> mImgUrlList;
    /**
     * 初始显示的页码
     */
    private int mShowPosition = 0;
    /**
     * 是否显示保存和页码布局
     */
    private boolean mIsShowSaveAndPage;
    /**
     * Custom header view. It is read only once, in addCustomViews during onCreate, so a later call
     * to addTopLayout has no effect.
     */
    private View mTopView;
    private View mBottomView;
    /**
     * 是否允许保存
     */
    private boolean mIsAllowSave;
    private boolean mNeedCallback = false;
    /**
     * Index of the page last passed to updatePageNum; the save button saves the image at this
     * index.
     */
    private int mCurrentPosition;

    @Override
    protected CommonShowImagePresenter initPresenter() {
        return new CommonShowImagePresenter(this);
    }

    /**
     * Overridden with an empty body, replacing the base class's status bar setup for this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_show_image);
        // Placed after setContentView so that the top and bottom containers from the layout are in
        // place.
        addCustomViews();
        initData();
        setComponents();
    }

    private void addCustomViews() {
        if (mTopView != null) {
            mTopLayout.addView(mTopView);
        }
        if (mBottomView != null) {
            mBottomLayout.addView(mBottomView);
        }
    }

    public void addTopLayout(View view) {
        this.mTopView = view;
    }

    public void addBottomLayout(View view) {
        this.mBottomView = view;
    }

    private void initData() {
        Intent intent = getIntent();
        // Values set earlier through setPictureList or setShowPosition take priority over the
        // intent. A position of 0 counts as unset, so setShowPosition(0) together with a POSITION
        // extra of 3 still opens page 3.
        if (mImgUrlList == null) {
            mImgUrlList = intent.getStringArrayListExtra(CommonImageConstants.URL_LIST);
        }
        if (mShowPosition == 0) {
            mShowPosition = intent.getIntExtra(CommonImageConstants.POSITION, 0);
        }
        // Both save-related flags default to true when their extra is absent, while the callback
        // flag defaults to false.
        mIsShowSaveAndPage = intent.getBooleanExtra(CommonImageConstants.SHOW_SAVE_AND_PAGE, true);
        mIsAllowSave = intent.getBooleanExtra(CommonImageConstants.ALLOW_SAVE, true);
        mNeedCallback = intent.getBooleanExtra(CommonImageConstants.CALL_BACK, false);
    }

    public void setPictureList(ArrayList<String> pictureList) {
        this.mImgUrlList = pictureList;
    }

    public void setShowPosition(int position) {
        this.mShowPosition = position;
    }

    private void setComponents() {
        initFinishBtn(mReturnBtn);
        mSaveAndPageLayout.setVisibility(mIsShowSaveAndPage ? View.VISIBLE : View.GONE);
        // The label is set before the adapter exists so that the starting page shows at once; for
        // example, position 2 of five images passes 3 and 5.
        updatePageNum(mShowPosition);
        CommonShowImageAdapter imageAdapter = new CommonShowImageAdapter(getSupportFragmentManager(), mImgUrlList);
        mViewpager.setAdapter(imageAdapter);
        mViewpager.setCurrentItem(mShowPosition);
        // Keeps up to two pages on each side of the current one alive, so nearby pages need not
        // reload their images.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 查看第几页
                updatePageNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list yields an empty URL, which saveImageToAlbum then ignores.
                String mImageUrl = ListUtil.isNotEmptyList(mImgUrlList) ? mImgUrlList.get(mCurrentPosition) : "";
                saveImageToAlbum(mImageUrl);
            }
        });

        // 对viewpager添加点击事件
        mViewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    public void saveImageToAlbum(final String imgUrl) {
        // Empty URLs are dropped silently. Otherwise ImageDownloadUtil stores the image in the
        // album, with the progress indicator shown at start and hidden on either outcome.
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageDownloadUtil download = new ImageDownloadUtil(this);
            download.setToAlbum(true);
            download.save(imgUrl, new ImageDownloadUtil.DownloadListener() {
                @Override
                public void onStart() {
                    showProgress();
                }

                @Override
                public void onSuccess(String filePath) {
                    hideProgress();
                    ActivityUtils.showMiddleShortToast(CommonShowImageActivity.this, "已保存到相册");
                }

                @Override
                public void onFailed() {
                    hideProgress();
                    ActivityUtils.showShortToast(CommonShowImageActivity.this, "保存失败");
                }
            });
        }
    }

    private void updatePageNum(int position) {
        // With no images, the label and mCurrentPosition stay unchanged. Positions are zero-based,
        // so the label gets position + 1 together with the list size.
        if (ListUtil.isNotEmptyList(mImgUrlList)) {
            mPageNoTv.setText(ResourcesUtils.getString(R.string.viewpager_indicator, (position + 1), mImgUrlList.size()));
            mCurrentPosition = position;
        }
    }

    /**
     * 控制保存和页码的显示
     */
    public void showSaveAndPageLayout(boolean isShow) {
        mSaveAndPageLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制返回键的显示
     */
    public void showReturnBtn(boolean isShow) {
        mReturnBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void handleBack() {
        // finish comes first; the fade pair then replaces the default closing animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPictureTap(String url) {
        handleBack();
    }

    @Override
    public void onPictureLongClick(final String url) {
        // Long presses do nothing unless saving is allowed. The dialog has a single item, so
        // position 0 is its only case; it saves the URL passed by the long-pressed fragment.
        if (mIsAllowSave) {
            TbcMenuDialog menuDialog = new TbcMenuDialog.Builder().context(this)
                .items(ResourcesUtils.getString(R.string.app_save_picture))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String menuItem, int position) {
                        switch (position) {
                            case 0:
                                saveImageToAlbum(url);
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
            menuDialog.show();
        }
    }
}

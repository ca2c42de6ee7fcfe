/*
 * Edits a work made of pages, each a UserMakeRel with one picture path and its text. The pages are
 * shown in a ViewPager with a horizontal thumbnail strip and one shared EditText. A new work opens
 * the multi-select picker at once, and cancelling that first pick closes the screen; for an
 * existing work, named by the make_id extra, the presenter loads the pages and calls back
 * showMakeInfo. Add, replace and delete change mUserMakeRels and then call showMakeInfo to redraw
 * at mCurrentIndex. Because the EditText is shared, its text must be copied into a page
 * (saveContent or the save click) before that page is left or the list is saved.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.guide.position.OnBottomPosCallback;
import com.galmetra.android.kxtx.guide.position.OnTopPosCallback;
import com.galmetra.android.kxtx.guide.shape.RectLightShape;
import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;
import com.galmetra.android.kxtx.harvest.adapter.HarvestMakePicViewpagerAdapter;
import com.galmetra.android.kxtx.harvest.adapter.HarvestMakeSmallPicGvAdapter;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestGraphicMakePresenter;
import com.galmetra.android.kxtx.harvest.view.HarvestGraphicMakeView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.tam.util.ImageAlbumUtil;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑界面
 */

public class HarvestGraphicMakeActivity extends BaseMVPActivity<HarvestGraphicMakePresenter> implements
        HarvestGraphicMakeView {

    /**
     * Request codes for the picker. onActivityResult branches on them, and navigateToAlbum uses
     * the first one to choose its select mode.
     */
    private static final int FIRST_SELECT_PICS_REQUESTCODE = 100;
    private static final int ADD_PICS_REQUESTCODE = 200;
    private static final int REPLACE_PIC_REQUESTCODE = 300;

    @BindView(R.id.harvest_make_save_btn)
    TbcTextView mSaveBtn;
    @BindView(R.id.harvest_make_page_num_tv)
    TextView mPageNumTv;
    @BindView(R.id.harvest_make_total_page_tv)
    TextView mTotalPageTv;
    @BindView(R.id.harvest_make_pic_viewpager)
    ViewPager mPicViewpager;
    @BindView(R.id.harvest_make_delete_pic_btn)
    LinearLayout mDeletePicBtn;
    @BindView(R.id.harvest_make_replace_pic_btn)
    LinearLayout mReplacePicBtn;
    @BindView(R.id.harvest_make_pic_gridview)
    RecyclerView mPicGridview;
    @BindView(R.id.harvest_make_add_pic_btn)
    ImageView mAddPicBtn;
    @BindView(R.id.harvest_make_content_edittext)
    EditText mContentEdittext;
    @BindView(R.id.harvest_make_content_edittext_guide_placeholder)
    View mContentEtPlaceHolder;

    /**
     * True when no make_id extra was given. It decides whether loadData opens the picker, whether
     * save or edit is sent to the presenter, and whether the guide may show.
     */
    private boolean mIsNewMake = true;

    private NewbieGuide mNewbieGuide;
    private HarvestMakePicViewpagerAdapter mViewpagerAdapter;
    private HarvestMakeSmallPicGvAdapter mPicGridviewAdapter;
    private List<UserMakeRel> mUserMakeRels;
    private String mMakeId;
    /**
     * Status from getUserMake, passed unchanged to editHarvestMake; it stays null if that callback
     * got null.
     */
    private String mMakeStatus;

    private String mPrePageContent;
    /**
     * Index of the page whose text is in the EditText, or -1 when there are no pages.
     */
    private int mCurrentIndex = -1;
    /**
     * Page that onPageSelected writes the EditText back into before loading the new page; it
     * starts at 0 and then follows each selected position.
     */
    private int mPreIndex = 0;

    @Override
    protected HarvestGraphicMakePresenter initPresenter() {
        return new HarvestGraphicMakePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harvest_graphic_make);
        initData();
        setComponents();
        loadData();
    }

    private void initData() {
        mMakeId = getIntent().getStringExtra("make_id");
        mIsNewMake = StringUtils.isEmpty(mMakeId);
        mUserMakeRels = new ArrayList<>();
    }

    private void setComponents() {

        initFinishBtn(R.id.return_btn);

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With every page deleted there is nothing to save (mCurrentIndex is -1).
                if (ListUtil.isEmptyList(mUserMakeRels)) {
                    ActivityUtils.showMiddleShortToast(HarvestGraphicMakeActivity.this, R.string.harvest_select_pic_empty_hint);
                    return;
                }
                String currentPageContent = mContentEdittext.getText().toString();
                // Page text is only copied on page change, add and replace, so the visible page is
                // stored here first; otherwise edits on the page last shown would not be saved.
                mUserMakeRels.get(mCurrentIndex).setContent(currentPageContent);
                if (mIsNewMake) {
                    mPresenter.saveHarvestMake(mUserMakeRels);
                } else {
                    mPresenter.editHarvestMake(mUserMakeRels, mMakeId, mMakeStatus);
                }
            }
        });

        mViewpagerAdapter = new HarvestMakePicViewpagerAdapter(this);
        mPicViewpager.setAdapter(mViewpagerAdapter);
        mPicViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //保存上一个界面的输入内容
                saveContent(mPreIndex);
                // Both indices become the new position, so the next page change saves into this
                // page.
                setPreIndex(position);
                setCurrentIndex(position);
                mPageNumTv.setText(String.valueOf(position + 1));
                mPicGridview.scrollToPosition(position);
                mPicGridviewAdapter.setSelect(position);
                // Loads the new page's own text after the old text has been stored in the previous
                // page.
                mContentEdittext.setText(mUserMakeRels.get(position).getContent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPicGridview.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal thumbnail strip. A tap goes through selectPage, which keeps the pager and the
        // strip in step.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicGridview.setLayoutManager(layoutManager);
        mPicGridviewAdapter = new HarvestMakeSmallPicGvAdapter(this);
        mPicGridview.setAdapter(mPicGridviewAdapter);
        mPicGridviewAdapter.setOnPictureSelectListener(new HarvestMakeSmallPicGvAdapter
                .OnPictureSelectListener() {
            @Override
            public void onPictureSelected(int position) {
                selectPage(position);
            }
        });

        mAddPicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAlbum(ADD_PICS_REQUESTCODE);
            }
        });

        mReplacePicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replace needs a real picture. An empty list, or a first page without a file
                // path, gets the same hint as saving with no pictures.
                if (ListUtil.isEmptyList(mUserMakeRels) || StringUtils.isEmpty(mUserMakeRels.get(0).getFileUrl())) {
                    ActivityUtils.showMiddleShortToast(HarvestGraphicMakeActivity.this, R.string.harvest_select_pic_empty_hint);
                } else {
                    navigateToAlbum(REPLACE_PIC_REQUESTCODE);
                }
            }
        });

        mDeletePicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as replace, applied before the confirm dialog is shown.
                if (ListUtil.isEmptyList(mUserMakeRels) || StringUtils.isEmpty(mUserMakeRels.get(0).getFileUrl())) {
                    ActivityUtils.showMiddleShortToast(HarvestGraphicMakeActivity.this, R.string.harvest_select_pic_empty_hint);
                } else {
                    TbcDialog dialog = new TbcDialog.Builder()
                            .context(HarvestGraphicMakeActivity.this)
                            .setContent(R.string.harvest_delete_picture_confirm)
                            .setBtnList(new int[]{
                                    R.string.app_cancel,
                                    R.string.app_ok
                            })
                            .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                        @Override
                        public void itemSelected(String btnText, int index, Dialog dialog) {
                            // Button index follows the order given to setBtnList: 0 is cancel and
                            // 1 is OK. Only OK deletes the shown page, and the dialog closes
                            // either way.
                            switch (index) {
                                case 1:
                                    deletePicture(mCurrentIndex);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }).setShadow(true).build();
                    dialog.show();
                }
            }
        });

        // Only new works get the guide, and only until the preference flag is set; showNewbieGuide
        // sets it from its layout callback.
        if (mIsNewMake && !TbcSharedpreferences.get("HARVEST_GRAPHIC_MAKE_NEWBIE_GUIDE_0619", false)) {
            showNewbieGuide();
        }
    }

    private void loadData() {
        // A new work starts from the picker; an existing one asks the presenter for its pages.
        if (mIsNewMake) {
            navigateToAlbum(FIRST_SELECT_PICS_REQUESTCODE);
        } else {
            mPresenter.getUserMakeInfo(mMakeId);
        }
    }

    private void navigateToAlbum(int requestCode) {
        Intent intent = new Intent(this, HarvestPicSelectActivity.class);
        // 首次选择为多选模式，其余为单选模式
        int selectMode = requestCode == FIRST_SELECT_PICS_REQUESTCODE ? 2 : 1;
        intent.putExtra("select_pic_mode", selectMode);
        // The request code comes back in onActivityResult and decides how the returned paths are
        // used.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void getUserMake(UserMake userMake) {
        if (userMake != null) {
            mMakeStatus = userMake.getStatus();
        }
    }

    @Override
    public void showMakeInfo(List<UserMakeRel> userMakeRels) {
        // Redraws everything from the given list while keeping mCurrentIndex; a null or empty list
        // is replaced by a new empty list.
        mUserMakeRels = userMakeRels;
        if (ListUtil.isEmptyList(mUserMakeRels)) {
            mUserMakeRels = new ArrayList<>();
        }

        if (mUserMakeRels.size() > 0) {
            mViewpagerAdapter.updateData(mUserMakeRels);
        } else {
            // With no pages the pager gets a fresh empty adapter instead of updateData.
            mViewpagerAdapter = new HarvestMakePicViewpagerAdapter(this);
            mPicViewpager.setAdapter(mViewpagerAdapter);
        }
        mPicGridviewAdapter.updateData(mUserMakeRels);
        mTotalPageTv.setText(String.valueOf(mUserMakeRels.size()));

        if (ListUtil.isEmptyList(mUserMakeRels)) {
            // With no pages the screen shows page 0 of 0 and empty text, and index -1 makes the
            // save click refuse.
            mCurrentIndex = -1;
            mPageNumTv.setText(String.valueOf(0));
            mContentEdittext.setText("");
        } else {
            // The first fill starts at page 0; later calls keep the index set by add, replace or
            // delete.
            if (mCurrentIndex == -1) {
                mCurrentIndex = 0;
            }
            selectPage(mCurrentIndex);
        }
    }

    private void selectPage(final int index) {
        // setCurrentItem only fires onPageSelected when the page actually changes. When the pager
        // is already on index (page 0 on first load, or the same slot after a delete), the same
        // updates are done here directly.
        if (mPicViewpager.getCurrentItem() != index) {
            mPicViewpager.setCurrentItem(index, true);
        } else {
            setCurrentIndex(index);
            mPageNumTv.setText(String.valueOf(index + 1));
            mPicGridview.scrollToPosition(index);
            mPicGridviewAdapter.setSelect(index);
            mContentEdittext.setText(mUserMakeRels.get(index).getContent());
        }
    }

    private void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    private void setPreIndex(int index) {
        this.mPreIndex = index;
    }

    private void saveContent(int index) {
        if (index >= 0 && index < mUserMakeRels.size()) {
            mPrePageContent = mContentEdittext.getText().toString();
            mUserMakeRels.get(index).setContent(mPrePageContent);
        }
    }

    private void deletePicture(int position) {
        // Removing the last page steps the selection back by one; otherwise the index stays and
        // now points at the following page. With 3 pages, deleting 2 gives index 1, and deleting 0
        // keeps index 0 (the old page 1). Deleting the only page gives -1, which showMakeInfo
        // treats as empty.
        mCurrentIndex = (mUserMakeRels.size() - 1) == position ? position - 1 : position;
        mUserMakeRels.remove(position);
        showMakeInfo(mUserMakeRels);
    }

    @Override
    public void onSaveSuccess(String makeId) {
        // A column-only user shares to the own column, so the share screen opens for them too.
        if (UserCenterUtil.hasBoundEnterprise() || MainApplication.getUserColumn() != null) {
            //保存成功，跳转到分享页面
            Intent intent = new Intent(this, HarvestShareEditActivity.class);
            intent.putExtra("make_id", makeId);
            // The first page's picture serves as the cover, and the whole page list is sent as
            // JSON in graphic_list.
            intent.putExtra("fruit_cover_path", mUserMakeRels.get(0).getFileUrl());
            intent.putExtra("fruit_type", "IMAGE_TEXT");
            String userMakeRelsJson = new Gson().toJson(mUserMakeRels);
            intent.putExtra("graphic_list",userMakeRelsJson);
            startActivity(intent);
        } else {
            ActivityUtils.showMiddleShortToast(this, R.string.harvest_save_success_tip);
        }
        // The screen closes whether or not the share screen is opened.
        finish();
    }

    @Override
    public void onEditSuccess(String shareId) {
        ActivityUtils.showMiddleShortToast(this, R.string.harvest_edit_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK matters only for the first pick.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case FIRST_SELECT_PICS_REQUESTCODE:
                    case ADD_PICS_REQUESTCODE:
                    case REPLACE_PIC_REQUESTCODE:
                        List<String> pictureList = data.getStringArrayListExtra("picure_list");
                        if (FIRST_SELECT_PICS_REQUESTCODE == requestCode) {
                            // First pick: pages go to the front of the still-empty list. A null
                            // list adds nothing, and showMakeInfo then shows the empty state.
                            addNewUserMakeRelList(pictureList, 0);
                            showMakeInfo(mUserMakeRels);
                        } else if (ADD_PICS_REQUESTCODE == requestCode) {
                            if (ListUtil.isNotEmptyList(pictureList)) {
                                // The current text is stored, then the new pages go right after
                                // the current page and the first of them is selected. With index
                                // 1, pictures X and Y become pages 2 and 3, and page 2 is shown.
                                // With no pages (index -1), saveContent does nothing and the pages
                                // start at 0.
                                saveContent(mCurrentIndex);
                                mCurrentIndex += 1;
                                addNewUserMakeRelList(pictureList, mCurrentIndex);
                                showMakeInfo(mUserMakeRels);
                            }
                        } else if (REPLACE_PIC_REQUESTCODE == requestCode) {
                            // Only the first returned path is used; "next" with nothing picked
                            // returns an empty list. The page keeps its text.
                            if (ListUtil.isNotEmptyList(pictureList) && StringUtils.isNotEmpty(pictureList.get(0))) {
                                String newPicPath = pictureList.get(0);
                                // The text is stored first because showMakeInfo reloads the
                                // EditText from the page.
                                saveContent(mCurrentIndex);
                                mUserMakeRels.get(mCurrentIndex).setFileUrl(newPicPath);
                                showMakeInfo(mUserMakeRels);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Cancelling the first pick leaves a new work with no pages, so the screen closes.
            if(requestCode == FIRST_SELECT_PICS_REQUESTCODE) {
                finish();
            }
        }
    }

    /**
     * 添加新图片到UserMakeRels中
     * @param position 添加位置（新图片插入到指定位置之前）
     */
    private void addNewUserMakeRelList(List<String> pictureList, int position){
        List<UserMakeRel> newMakeRelList = new ArrayList<>();
        // A null list leaves mUserMakeRels unchanged, and each path becomes a page with empty
        // text. position must be between 0 and the list size, or List.addAll throws
        // IndexOutOfBoundsException.
        if(pictureList != null){
            for (int i = 0; i < pictureList.size(); i++) {
                UserMakeRel userMakeRel = new UserMakeRel(pictureList.get(i), "", "IMAGE_TEXT");
                newMakeRelList.add(userMakeRel);
            }
            mUserMakeRels.addAll(position, newMakeRelList);
        }
    }

    /**
     * 图文编辑新手引导
     */
    public void showNewbieGuide() {
        // The highlights are added in the layout callback, and the shown flag is saved only when
        // that callback runs; if it never runs, the onCreate check shows the guide again next
        // time.
        mNewbieGuide = new NewbieGuide(this)          //传入activity
                .touchRemove(true)
                .intercept(true)
                .setOnLayoutCallback(new NewbieGuideInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Rectangle highlights appear above the delete and replace buttons, and a
                        // custom view is placed below the EditText placeholder.
                        mNewbieGuide.addHighlight(mDeletePicBtn,
                                R.layout.harvest_make_graphic_delete_guide_layout,
                                new OnTopPosCallback(30f, 10f),
                                new RectLightShape())
                                .addHighlight(mReplacePicBtn,
                                        R.layout.harvest_make_replace_guide_layout,
                                        new OnTopPosCallback(0f, 10f),
                                        new RectLightShape())
                                .addCustomView(mContentEtPlaceHolder,
                                        R.layout.harvest_make_graphic_edit_content_guide_layout,
                                        new OnBottomPosCallback())
                                .show();              //显示引导
                        TbcSharedpreferences.save("HARVEST_GRAPHIC_MAKE_NEWBIE_GUIDE_0619", true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the album helper that getInstance returns when the screen is destroyed.
        ImageAlbumUtil.getInstance(this).release();
    }
}

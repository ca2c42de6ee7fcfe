/*
 * Lets the user pick up to ten pictures from the device albums, one page at a time, or take a
 * photo with the camera. The chosen paths go back to the caller as an activity result. onCreate
 * reads the mode and any saved camera path, sets up the views, then asks the presenter for the
 * first page of all pictures. The presenter answers through the view callbacks, which append to or
 * replace both mCurrentAlbumList and the adapter's data. mPageNo and mCurrentFolderId together
 * decide which page is asked for next, so a folder switch resets the page before loading.
 * mIsFolderShowing tracks whether the folder popup is open and must stay in step with the arrow
 * icon and the return and next buttons.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.kxtx.global.ui.CommonShowImageActivity;
import com.galmetra.android.kxtx.guide.position.OnAlignTopPosCallback;
import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.harvest.adapter.HarvestAlbumFolderAdapter;
import com.galmetra.android.kxtx.harvest.adapter.HavestPictureAdapter;
import com.galmetra.android.kxtx.harvest.presenter.HarvestPicSelectPresenter;
import com.galmetra.android.kxtx.harvest.view.HarvestPicSelectView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.me.util.MeUtil;
import com.galmetra.android.kxtx.tam.domain.AlbumFolder;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <p/>
 * Description: 图片选择页面 <br>
 */

public class HarvestPicSelectActivity extends BaseMVPActivity<HarvestPicSelectPresenter>
        implements HarvestPicSelectView {

    /**
     * The adapter receives this as its selection limit, and its onOverSelected callback shows the
     * limit toast.
     */
    private static final int MAX_SELECTION = 10; //支持最多选择10张

    private TextView mReturnBtn;
    private TextView mSelectedCountTv;

    private GridView mAlbumGridView;
    private HavestPictureAdapter mPictureAdapter;

    private TextView mFolderNameTv;
    private ImageView mFolderArrow;
    private LinearLayout mFolderBtn;
    private PopupWindow mFolderWindow;
    private RelativeLayout mHeadLayout;
    private LinearLayout mNextStepLayout;
    private View mFoloderPopView;

    /**
     * Folder path whose pictures are shown. It starts as the ALL_PIC_TAG tag from onCreate, and
     * the scroll listener pages within it.
     */
    private String mCurrentFolderId;
    private List<AlbumFolder> mAlbumFolderList;
    /**
     * Holds the same pictures the adapter was given, so onPictureClick can look up a path from the
     * adapter's position. It must change in step with every adapter update.
     */
    private List<AlbumImage> mCurrentAlbumList;

    /**
     * File of the latest camera capture. It is saved in onSaveInstanceState and restored in
     * initData, so onActivityResult still has it if the activity is recreated while the camera is
     * open.
     */
    private String mPhotoFilePath;
    /**
     * Index of the last page received, where -1 means none yet. loadData asks for page mPageNo +
     * 1, which is 0 at first. It only advances when a non-empty page arrives, so after an empty
     * reply the next scroll asks for the same page again.
     */
    private int mPageNo = -1;
    /**
     * Read from the select_pic_mode extra, default 1. In mode 2 the count label updates on each
     * selection, while cancellations update it in any mode.
     */
    private int mMode;
    private boolean mIsFolderShowing = false;

    @Override
    protected HarvestPicSelectPresenter initPresenter() {
        return new HarvestPicSelectPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harvest_pic_select_activity);
        initData(savedInstanceState);
        initComponents();
        loadData("ALL_PIC_TAG");
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     */
    private void initData(Bundle savedInstanceState) {
        // Only a recreated activity has saved state, and the camera path must be back in place
        // before a pending camera result is handled.
        if (savedInstanceState != null) {
            mPhotoFilePath = savedInstanceState.getString("PHOTO_PATH");
        }
        mMode = getIntent().getIntExtra("select_pic_mode", 1);
        mCurrentAlbumList = new ArrayList<>();
        mAlbumFolderList = new ArrayList<>();
    }

    /**
     * @Title: initComponents
     * @Description: 初始化组件
     */
    private void initComponents() {
        mReturnBtn = (TextView) findViewById(R.id.return_btn);
        initFinishBtn(mReturnBtn);
        mSelectedCountTv = (TextView) findViewById(R.id.harvest_pic_select_total_num_tv);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.harvest_all_pic_main_ll);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.harvest_all_pic_scroll_view);
        // Loads the next page of the current folder when a finger lifts with the scroll view
        // exactly at its bottom. The largest scrollY is the content height minus the viewport
        // height, e.g. 2400 - 1600 = 800. Returning false leaves normal scrolling intact.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    lastY = scrollView.getScrollY();
                    if (lastY == linearLayout.getHeight() - scrollView.getHeight()) {
                        loadData(mCurrentFolderId);
                    }
                }
                return false;
            }
        });

        mAlbumGridView = (GridView) findViewById(R.id.harvest_all_pic_gridview);
        mPictureAdapter = new HavestPictureAdapter(mMode, MAX_SELECTION, this);
        mAlbumGridView.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnItemClickListener(new HavestPictureAdapter.OnItemClickListener() {

            @Override
            public void onSelected(String picturePath, int selectedCount) {
                if (mMode == 2) {
                    updateSelectedCountTv(selectedCount);
                }
            }

            @Override
            public void onSelectedCanceled(String picturePath, int selectedCount) {
                updateSelectedCountTv(selectedCount);
            }

            @Override
            public void onOverSelected() {
                ActivityUtils.showMiddleShortToast(HarvestPicSelectActivity.this, R.string.harvest_select_pic_max_num);
            }

            @Override
            public void onPictureClick(int position) {
                // Opens a preview of this one picture only, with paging and saving turned off.
                AlbumImage targetPic = mCurrentAlbumList.get(position);
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(targetPic.getImagePath());
                Intent intent = new Intent(HarvestPicSelectActivity.this, CommonShowImageActivity.class);
                intent.putStringArrayListExtra("url_list", imageUrl);
                intent.putExtra("showSaveAndPage", false);
                intent.putExtra("allow_save", false);
                startActivity(intent);
            }

            @Override
            public void onCameraClick() {
                // If the check fails, the camera opens later from onRequestPermissionsResult,
                // which matches the same request code 150.
                if (PermissionUtil.isGrantCameraPermission(150, HarvestPicSelectActivity.this)) {
                    openCamara();
                }
            }
        });

        mNextStepLayout = (LinearLayout) findViewById(R.id.harvest_pic_select_next_btn_layout);
        TextView nextStepBtn = (TextView) findViewById(R.id.harvest_pic_select_next_btn);
        nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToMakeActivity();
            }
        });

        mFolderNameTv = (TextView) findViewById(R.id.harvest_pic_select_folder_name_tv);
        mFolderArrow = (ImageView) findViewById(R.id.harvest_pic_select_folder_arrow_iv);
        mFolderBtn = (LinearLayout) findViewById(R.id.harvest_pic_select_category_btn);
        mFolderBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap while the window is open dismisses it here. Picking a folder closes it in
                // showFolderList and resets the flag there too.
                mIsFolderShowing = !mIsFolderShowing;
                if (mIsFolderShowing) {
                    mFolderArrow.setImageResource(R.drawable.harvest_select_pic_up_arrow);
                    showAlbumFolderWindow();
                    hideReturnAndNextBtn();
                } else {
                    mFolderArrow.setImageResource(R.drawable.harvest_select_pic_down_arrow);
                    mFolderWindow.dismiss();
                    showReturnAndNextBtn();
                }
            }
        });

        mHeadLayout = (RelativeLayout) findViewById(R.id.harvest_pic_select_head_layout);
        // The folder window is built once here and reused. The guide waits until the grid has
        // items before it does anything.
        initFolderWindow();
        showNewbieGuide();
    }

    /**
     * @Title: initFolderWindow
     * @Description: 初始化文件夹弹窗
     */
    private void initFolderWindow() {
        // Inflated without a parent because the popup holds this view. showFolderList looks up the
        // list inside it on each call.
        mFoloderPopView = LayoutInflater.from(this).inflate(R.layout.harvest_album_folder_pop_window, null);
        mFolderWindow = new PopupWindow(mFoloderPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mFolderWindow.setOutsideTouchable(false);
        mFolderWindow.setAnimationStyle(R.style.album_folder_popupAnimation);
        // This overrides the focusable flag passed to the constructor. With outside touches also
        // off, closing is left to the folder button and the folder list's item click.
        mFolderWindow.setFocusable(false);
    }

    /**
     * @param folderId
     * @Title: loadData
     * @Description: 加载数据
     */
    private void loadData(String folderId) {
        // The folder is stored first so that later paging and the folder-click comparison use it.
        // The page requested is one past the last page received.
        mCurrentFolderId = folderId;
        mPresenter.loadAlbumPictures(folderId, mPageNo+1, this);
    }

    /**
     * @Title: showAlbumFolderWindow
     * @Description: 展示相册的文件列表窗口
     */
    private void showAlbumFolderWindow() {
        // Folders are fetched from the presenter only while none are cached. showFolderList is the
        // callback that caches and shows them, so later opens reuse the cached list.
        if (ListUtil.isEmptyList(mAlbumFolderList)) {
            mPresenter.getAlbumFolderList(this);
        } else {
            showFolderList(mAlbumFolderList);
        }
    }

    /**
     * @Title: backToMakeActivity
     * @Description: 返回制作收获页面
     */
    private void backToMakeActivity() {
        // The selection is copied before the adapter's list is cleared, so the result keeps the
        // paths whatever clearing does to the list the adapter returned.
        ArrayList<String> selectedList = new ArrayList<>();
        selectedList.addAll(mPictureAdapter.getSelectedList());
        mPictureAdapter.clearSelectedList();
        // This intent is only handed back to the caller through setResult and is never started, so
        // the class named here does not decide where the result goes.
        Intent intent = new Intent(HarvestPicSelectActivity.this, HarvestGraphicMakeActivity.class);
        intent.putStringArrayListExtra("picure_list", selectedList);
        HarvestPicSelectActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @Title: openCamara
     * @Description: 打开相机
     */
    private void openCamara() {
        // A random UUID with its dashes removed gives each capture a fresh .png name inside the
        // image cache directory.
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File picFile = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        // Must be stored before the camera opens, because onActivityResult reads it back to add
        // the new picture.
        mPhotoFilePath = picFile.getPath();
        MeUtil meUtil = new MeUtil();
        meUtil.openCamera(this, mPhotoFilePath);
    }

    /**
     * @Title: updateSelectedCountTv
     * @Description: 更新选择数量
     */
    private void updateSelectedCountTv(int selectedCount) {
        // A count of zero hides the label but keeps its space, so nothing around it shifts.
        if (selectedCount == 0) {
            mSelectedCountTv.setVisibility(View.INVISIBLE);
        } else {
            mSelectedCountTv.setVisibility(View.VISIBLE);
            mSelectedCountTv.setText(String.valueOf(selectedCount));
        }
    }

    @Override
    public void updataGridview(List<AlbumImage> picturesPathList) {
        // Appends a page. An empty page leaves the grid, the page number and the data untouched.
        if (ListUtil.isNotEmptyList(picturesPathList)) {
            mAlbumGridView.setVisibility(View.VISIBLE);
            mPageNo++;
            mCurrentAlbumList.addAll(picturesPathList);
            mPictureAdapter.updateData(picturesPathList);
        }
    }

    @Override
    public void refreshGridview(List<AlbumImage> picturesPathList) {
        // Replaces the shown pictures with this page, and an empty list leaves the old ones in
        // place. mPageNo still advances by one, so after a folder switch reset it to -1 it becomes
        // 0.
        if (ListUtil.isNotEmptyList(picturesPathList)) {
            mAlbumGridView.setVisibility(View.VISIBLE);
            mPageNo++;
            mCurrentAlbumList.clear();
            mCurrentAlbumList.addAll(picturesPathList);
            mPictureAdapter.refreshData(picturesPathList);
        }
    }

    @Override
    public void hideGridview() {
        // Only hides the grid. The loaded list and the page number are kept.
        mAlbumGridView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFolderList(List<AlbumFolder> albumFolders) {
        // Caches the folders so the next open skips the presenter, then anchors the popup below
        // the header. A new adapter and a new click listener are set on each call.
        mAlbumFolderList = albumFolders;
        mFolderWindow.showAsDropDown(mHeadLayout);
        ListView listView = (ListView) mFoloderPopView.findViewById(R.id.harvest_album_folder_pop_window_listview);
        HarvestAlbumFolderAdapter hafAdapter = new HarvestAlbumFolderAdapter(mAlbumFolderList, this);
        listView.setAdapter(hafAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AlbumFolder folder = (AlbumFolder) adapterView.getItemAtPosition(i);

                mFolderWindow.dismiss();
                mIsFolderShowing = false;
                mFolderNameTv.setText(folder.getName());
                mFolderArrow.setImageResource(R.drawable.harvest_select_pic_down_arrow);
                showReturnAndNextBtn();

                // Picking the current folder again only closes the window. A different folder
                // resets paging to -1, so loadData asks for its page 0. equals is called on the
                // folder path, so the path must not be null.
                if (!folder.getFolderPath().equals(mCurrentFolderId)) {
                    mPageNo = -1;
                    loadData(folder.getFolderPath());
                }
            }
        });
    }

    /**
     * @Title: showReturnAndNextBtn
     * @Description: 展示取消和下一步按钮
     */
    private void showReturnAndNextBtn() {
        mReturnBtn.setVisibility(View.VISIBLE);
        mNextStepLayout.setVisibility(View.VISIBLE);
    }

    /**
     * @Title: hideReturnAndNextBtn
     * @Description: 隐藏返回和下一步按钮
     */
    private void hideReturnAndNextBtn() {
        // GONE rather than INVISIBLE, so the buttons take no space while the folder list is open.
        mReturnBtn.setVisibility(View.GONE);
        mNextStepLayout.setVisibility(View.GONE);
    }

    /**
     * @Title: showNewbieGuide
     * @Description: 展示新手引导图
     */
    private void showNewbieGuide() {
        // The listener stays registered and runs on every layout pass. The saved flag is what
        // limits the guide to being shown once.
        mAlbumGridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int count = mAlbumGridView.getCount();
                        if (count > 0) {
                            boolean guideShown = TbcSharedpreferences.get("HARVEST_SELECT_PIC_INVITE_NEWBIE_GUIDE_0619", false);
                            if (!guideShown) {
                                int position = 0;
                                int resId = R.layout.harvest_select_pic_guide_top_layout;
                                // With more than six cells, the guide points at the seventh cell
                                // (index 6) with the middle layout; otherwise it points at the
                                // first cell with the top layout. E.g. 4 pictures give child 0,
                                // and 20 pictures give child 6.
                                if (count > 6) {
                                    position = 6;
                                    resId = R.layout.harvest_select_pic_guide_middle_layout;
                                }
                                View targetView = mAlbumGridView.getChildAt(position);
                                NewbieGuide selectPicNewbieGuide = new NewbieGuide(HarvestPicSelectActivity.this)
                                        .touchRemove(true)
                                        .intercept(true)
                                        .addCustomView(targetView, resId, new OnAlignTopPosCallback(0, -20));
                                selectPicNewbieGuide.show();
                                // Saved right after show, so later layout passes skip the guide.
                                TbcSharedpreferences.save("HARVEST_SELECT_PIC_INVITE_NEWBIE_GUIDE_0619", true);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("PHOTO_PATH", mPhotoFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 200 is handled as the camera capture. Its file is added straight to the
            // adapter's selection and the whole selection is returned, so taking a photo ends the
            // picking.
            if (requestCode == 200) {
                mPictureAdapter.getSelectedList().add(mPhotoFilePath);
                backToMakeActivity();
            }
        }
    }

    /**
     * 相机权限授予后打开相机
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when every requested permission was granted. Code 150 is the camera request
        // made in onCameraClick.
        if (PermissionUtil.isUserAllGranted(grantResults)) {
            switch (requestCode) {
                case 150:
                    openCamara();
                    break;
                default:
                    break;
            }
        }
    }
}

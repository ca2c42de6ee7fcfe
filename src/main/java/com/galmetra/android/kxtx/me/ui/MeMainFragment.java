/*
 * Runs the user's "me" screen: it shows the profile, the sign-in state, the coin count, a
 * horizontal list of followed columns and enterprises, and a grid of function entries. The view
 * asks MeMainPresenter for data, and the presenter answers through the MeMainView callbacks such
 * as showUserBaseInfo, showFocusList and setSignBtnState. Changing the avatar or cover image goes
 * through several activity results: a menu choice sets updateMode, then camera or album, then
 * crop, and finally onActivityResult uploads the cropped file according to that mode. The photo
 * path and the mode are saved in onSaveInstanceState so the flow can continue after the fragment
 * is recreated. A local "updateFocusedColumn" broadcast reloads the followed list at any time.
 */
package com.galmetra.android.kxtx.me.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.HomeAppsGridView;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.dm.ui.DmMainActivity;
import com.galmetra.android.kxtx.els.ui.ElsMyStudyActivity;
import com.galmetra.android.kxtx.harvest.ui.MyHarvestActivity;
import com.galmetra.android.kxtx.home.ui.HomeEnterpriseDetailActivity;
import com.galmetra.android.kxtx.me.adapter.MeFocusListAdapter;
import com.galmetra.android.kxtx.me.adapter.MeMainFunctionListAdapter;
import com.galmetra.android.kxtx.me.constants.MeConstants;
import com.galmetra.android.kxtx.me.domain.UserStatistics;
import com.galmetra.android.kxtx.me.presenter.MeMainPresenter;
import com.galmetra.android.kxtx.me.util.MeUtil;
import com.galmetra.android.kxtx.me.view.MeMainView;
import com.galmetra.android.kxtx.uc.domain.UserFocus;
import com.galmetra.android.kxtx.uc.ui.IndustryBindActivity;
import com.galmetra.android.kxtx.uc.ui.InviteActivity;
import com.galmetra.android.kxtx.uc.ui.SignInActivity;
import com.galmetra.android.kxtx.uc.ui.WelfareCoinCommonActivity;
import com.galmetra.android.mc.character.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 我--主界面
 */
public class MeMainFragment extends BaseMVPFragment<MeMainPresenter> implements MeMainView {

    /**
     * Root view inflated in onCreateView. Every view lookup goes through it, so no view field is
     * usable before onCreateView has run.
     */
    private View mfragmentView;
    private ImageView mHeadView;
    private TextView mUserNameTv;
    private TextView mStudyPeriodTv;
    private TextView mOrganizeTv;
    private ImageView mCustomBgIv;
    private RelativeLayout mSignLayout;
    private TextView mSignText;
    private ImageView mSignRedPointIv;

    private RelativeLayout mCoinLayout;
    private TextView mCoinTv;

    /**
     * File the camera is told to write into. It is kept across recreation under "PHOTO_PATH" so
     * the OPEN_CAMERA result can still hand this file to the crop screen.
     */
    private String mPhotoFilePath;
    /**
     * Copy of mPresenter taken in initData. It refers to the same presenter, and the loading and
     * upload calls go through it.
     */
    private MeMainPresenter mMeMainPresenter;
    /**
     * Study-day count from the last showUserBaseInfo, or 0 when the server sent none. It is passed
     * to the sign-in screen as USER_SIGN_COUNT.
     */
    private int mStudyDays;
    /**
     * False while the fragment is hidden through onHiddenChanged. onResume checks the sign state
     * only while this is true.
     */
    private boolean mIsShowing = true;
    /**
     * UPDATE_BG and UPDATE_FACE are the two values updateMode takes once a picture menu item is
     * chosen. -1 means no choice has been made, and a crop result then uploads nothing.
     */
    private int UPDATE_BG = 0;
    private int UPDATE_FACE = 1;
    private int updateMode = -1;

    private LinearLayout mFocusLayout;
    private boolean mIsFocusUpdate = false;
    /**
     * Receiver and manager are kept as fields so that onDestroy can unregister the same receiver
     * that onActivityCreated registered.
     */
    private LocalBroadcastManager mBroadcastManager;
    private BroadcastReceiver mReceiver;
    private RecyclerView mFocusListview;
    private MeFocusListAdapter mFocusListAdapter;

    /**
     * Creates the fragment with no arguments; all of its data is loaded through the presenter
     * afterwards.
     */
    public static MeMainFragment newInstance() {
        return new MeMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The receiver stays registered until onDestroy, so a focus-list change broadcast while
        // the fragment is hidden still reloads the list.
        mBroadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateFocusedColumn");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getUserFocusList();
            }
        };
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mfragmentView = inflater.inflate(R.layout.me_main_fragment, container, false);
        initData(savedInstanceState);
        initComponents();
        // Order matters here. initData takes the presenter, and initComponents binds the views
        // the presenter's callbacks write to, so loading can only start after both.
        loadData();
        return mfragmentView;
    }

    /**
     * Restores the photo path and update mode only when the fragment is being recreated; a fresh
     * start keeps mode -1 and a null path. mPresenter must already be non-null here, because
     * loadData calls through this copy straight afterwards.
     */
    private void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            mPhotoFilePath = savedInstanceState.getString("PHOTO_PATH");
            updateMode = savedInstanceState.getInt("UPDATE_MODE", -1);
        }
        mMeMainPresenter = mPresenter;
    }

    /**
     * Looks up every view and attaches the click handlers. It must run before any presenter
     * callback, because those callbacks write into these fields.
     */
    private void initComponents() {
        mHeadView = (ImageView) mfragmentView.findViewById(R.id.me_main_head_view_iv);
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadImgClick();
            }
        });

        mCustomBgIv = (ImageView) mfragmentView.findViewById(R.id.me_main_custom_cover_iv);
        mCustomBgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomBgClick();
            }
        });

        mUserNameTv = (TextView) mfragmentView.findViewById(R.id.me_main_username_tv);
        mSignLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_study_period_layout);
        mSignText = (TextView) mfragmentView.findViewById(R.id.me_main_sign_text);
        mSignRedPointIv = (ImageView) mfragmentView.findViewById(R.id.me_main_sing_bageview_icon);
        mStudyPeriodTv = (TextView) mfragmentView.findViewById(R.id.me_main_study_period_tv);
        mSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SignInActivity.class);
                // The result comes back with SIGN_IN_BACK_CODE, and onActivityResult then marks
                // the user as signed.
                intent.putExtra("USER_SIGN_COUNT", mStudyDays);
                startActivityForResult(intent, MeConstants.SIGN_IN_BACK_CODE);
            }
        });

        mOrganizeTv = (TextView) mfragmentView.findViewById(R.id.me_main_user_department_tv);

        mCoinLayout = (RelativeLayout) mfragmentView.findViewById(R.id.me_main_coin_layout);
        mCoinTv = (TextView) mfragmentView.findViewById(R.id.me_main_coin_tv);
        mCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WelfareCoinCommonActivity.class);
                // The coin detail page is a web link found by the "coin_detail" function key and
                // formatted with the "ME" source tag, then shown with its HTML title.
                String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("coin_detail"), "ME");
                intent.putExtra("show_html_title", true);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        mFocusLayout = (LinearLayout)mfragmentView.findViewById(R.id.me_fragment_my_focus_layout);
        mFocusListview = (RecyclerView)mfragmentView.findViewById(R.id.me_fragment_my_focus_listview);
        // Horizontal layout, so followed items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFocusListview.setLayoutManager(layoutManager);
        mFocusListAdapter = new MeFocusListAdapter(this);
        mFocusListview.setAdapter(mFocusListAdapter);
        // A column item opens the column page with its id and corp code, tagged as entered from
        // "MeMain". An enterprise item opens the enterprise page with its code and name.
        mFocusListAdapter.setItemClickListener(new MeFocusListAdapter.FocusItemClickListener() {
            @Override
            public void onColumnClick(UserFocus userFocus) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ColumnDetailActivity.class);
                intent.putExtra("column_id", userFocus.getColumnId());
                intent.putExtra("column_corpcode", userFocus.getCorpCode());
                intent.putExtra("enter_from","MeMain");
                startActivity(intent);
            }

            @Override
            public void onEnterpriseClick(UserFocus userFocus) {
                Intent intent = new Intent(getActivity(), HomeEnterpriseDetailActivity.class);
                intent.putExtra("enterprise_code", userFocus.getCorpCode());
                intent.putExtra("enterprise_name", userFocus.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Starts three independent requests. Their results arrive through showUserBaseInfo, the
     * name-card and function callbacks, and showFocusList or hideFocusList.
     */
    private void loadData() {
        mMeMainPresenter.getUserBaseInfo();
        mMeMainPresenter.getNameCardShowingState();
        mMeMainPresenter.getUserFocusList();
    }

    private void loadRefreshData() {
        mMeMainPresenter.getUserScoreInfo();
        mMeMainPresenter.getUserBaseInfo();
    }

    /**
     * Menu position 0 takes a new photo and position 1 picks one from the album. updateMode is set
     * to UPDATE_FACE before either starts, so the later crop result is uploaded as the avatar.
     */
    private void onHeadImgClick() {
        TbcMenuDialog menuDialog = new TbcMenuDialog.Builder()
                .context(getActivity())
                .title(ResourcesUtils.getString(R.string.me_menu_change_head_img))
                .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera),
                        ResourcesUtils.getString(R.string.app_menu_select_from_alum))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String itemTitle, int position) {
                        updateMode = UPDATE_FACE;
                        if (position == 0) {
                            openCamara();
                        } else if (position == 1) {
                            new MeUtil().openSystemAlbum(MeMainFragment.this);
                        }
                    }
                })
                .build();

        menuDialog.show();
    }

    /**
     * Same menu as for the avatar, but it sets UPDATE_BG, so the cropped picture is uploaded as
     * the cover image instead.
     */
    private void onCustomBgClick() {
        TbcMenuDialog menuDialog = new TbcMenuDialog.Builder()
                .context(getActivity())
                .title(ResourcesUtils.getString(R.string.me_menu_change_custom_bg))
                .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera),
                        ResourcesUtils.getString(R.string.app_menu_select_from_alum))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(String itemTitle, int position) {
                        updateMode = UPDATE_BG;
                        if (position == 0) {
                            openCamara();
                        } else if (position == 1) {
                            new MeUtil().openSystemAlbum(MeMainFragment.this);
                        }
                    }
                })
                .build();

        menuDialog.show();
    }

    private void openCamara() {
        // A UUID string is 36 characters including 4 dashes; removing the dashes leaves a
        // 32-character name, for example "…4f2a.png", so each shot gets its own file in the image
        // disk cache.
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File picFile = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        // The path is stored before the camera starts because the camera result carries no path;
        // onActivityResult reads it from this field instead.
        mPhotoFilePath = picFile.getPath();

        new MeUtil().openCamera(MeMainFragment.this, mPhotoFilePath);
    }

    @Override
    public void showUserBaseInfo(UserInfo userInfo) {

        // The avatar is drawn round, with the default head drawable used until or unless the face
        // URL loads.
        ImageLoader.setRoundImageView(mHeadView, userInfo.getFaceUrl(), R.drawable.app_default_user_head, this);
        mUserNameTv.setText(userInfo.getNickName());
        mOrganizeTv.setText(userInfo.getOrganizeName());
        showCustomBg(userInfo);

        // Study-day and coin counts are boxed Integers that may be null. Unboxing null would
        // throw, so a missing value is shown as "0".
        mStudyDays = userInfo.getStudyDayCount() != null ? userInfo.getStudyDayCount() : 0;
        mStudyPeriodTv.setText(String.valueOf(mStudyDays));

        int i = userInfo.getCoinAmount() != null ? userInfo.getCoinAmount() : 0;
        mCoinTv.setText(String.valueOf(i));

    }

    /**
     * A remote cover URL wins over a local file. If neither is set, the image view keeps whatever
     * it already shows.
     */
    @Override
    public void showCustomBg(UserInfo userInfo) {
        String customBgUrl = userInfo.getCustomBgUrl();
        String localbgPath = userInfo.getLocalCustomBgPath();
        if (StringUtils.isNotEmpty(customBgUrl)) {
            // Glide cross-fades the new image in and falls back to the default cover drawable if
            // the load fails.
            Glide.with(this)
                    .load(customBgUrl)
                    .crossFade()
                    .error(R.drawable.custom_cover_default_bg)
                    .into(mCustomBgIv);
        } else if (StringUtils.isNotEmpty(localbgPath)) {
            FileInputStream fis = null;
            Bitmap bitmap = null;
            try {
                // When the file is missing, the exception is only printed and bitmap stays null,
                // so setImageBitmap(null) clears the cover. decodeStream also returns null for
                // data it cannot decode.
                fis = new FileInputStream(localbgPath);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mCustomBgIv.setImageBitmap(bitmap);

            // The stream is closed only if it was opened, and a close failure is only printed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Hands the cropped background file to the presenter, which performs the upload.
     */
    private void uploadCustomBg(String path) {
        mMeMainPresenter.uploadCustomBg(path);
    }

    /**
     * Hands the cropped avatar file to the presenter, which performs the upload.
     */
    private void uploadUserFace(String path) {
        mMeMainPresenter.uploadUserFace(path);
    }

    @Override
    public void showUserScoreInfo(UserStatistics userStatistics) {
    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        // Shows the error's cause text as a long toast.
        ActivityUtils.showLongToast(getActivity(), appErrorInfo.getCause());
    }

    @Override
    protected MeMainPresenter initPresenter() {
        // Builds the presenter with this fragment as its view, so the presenter can call the
        // callbacks below.
        return new MeMainPresenter(this);
    }

    @Override
    public void showFuncionGridView(List<String> functionIdList) {
        // A new adapter and click listener are set up on every call, replacing any earlier ones on
        // the same grid.
        HomeAppsGridView gridView = (HomeAppsGridView) mfragmentView.findViewById(R.id.me_fragment_content_gridview);
        gridView.setFocusable(false);
        MeMainFunctionListAdapter gridViewAdapter = new MeMainFunctionListAdapter(functionIdList, this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Each grid item is a function code string, and the click is dispatched by that
                // code. The "my_card", "my_department" and "my_imall" codes do nothing, and so
                // does any code not listed here.
                String functionCode = (String) adapterView.getItemAtPosition(position);

                if ("my_wallet".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MeWalletActivity.class);
                    startActivity(intent);
                } else if ("my_card".equals(functionCode)) {
//                    名片不做处理
                } else if ("my_department".equals(functionCode)) {
//                    部门不做处理
                } else if ("my_imall".equals(functionCode)) {
//                    商城不做处理
                } else if ("my_study".equals(functionCode)) {
//                    跳转到我的学习界面
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ElsMyStudyActivity.class);
                    startActivity(intent);
                } else if ("my_harvest".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyHarvestActivity.class);
                    startActivity(intent);
                } else if ("download_manager".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DmMainActivity.class);
                    startActivity(intent);
                } else if ("invite_code".equals(functionCode)) {
                    handleInviteCodeClick();
                } else if ("industry_code".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IndustryBindActivity.class);
                    startActivityForResult(intent, MeConstants.BIND_CODE_BACK_CODE);
                } else if ("my_column".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ColumnDetailActivity.class);
                    // When no user column is stored, the column page opens without id, corp code
                    // or admin flag.
                    ColumnInfo columnInfo = MainApplication.getUserColumn();
                    if (columnInfo != null) {
                        intent.putExtra("column_id", columnInfo.getColumnId());
                        intent.putExtra("column_corpcode", columnInfo.getColumnCorpCode());
                        intent.putExtra("is_column_admin",true);
                    }
                    startActivity(intent);
                } else if ("welfare".equals(functionCode)) {
                    // The welfare link comes from the clicked function code and is tagged "ME".
                    // Its result code makes onActivityResult refresh the user info.
                    Intent intent = new Intent(getActivity(), WelfareCoinCommonActivity.class);
                    String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink(functionCode), "ME");
                    intent.putExtra("url", url);
                    intent.putExtra("title", ResourcesUtils.getString(R.string.me_main_function_welfare));
                    intent.putExtra("show_html_title", true);
                    intent.putExtra("appCode", "welfare");
                    startActivityForResult(intent, MeConstants.WELFARE_BACK_CODE);
                } else if ("my_collection".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MeMyCollectionActivity.class);
                    // Request code 160 has no branch in onActivityResult, so nothing happens when
                    // the collection screen returns.
                    startActivityForResult(intent, 160);
                } else if ("app_setting".equals(functionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MeSettingActivity.class);
                    // On return from settings, onActivityResult re-shows the profile from the
                    // application's stored user info.
                    startActivityForResult(intent, MeConstants.SETTING_BACK_CODE);
                }

            }
        });
    }

    /**
     * Uses the same request code as the industry binding screen, so both results go through the
     * "new_industry" handling in onActivityResult.
     */
    private void handleInviteCodeClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), InviteActivity.class);
        startActivityForResult(intent, MeConstants.BIND_CODE_BACK_CODE);
    }

    @Override
    public void showUserLevel(Integer levelNumber) {
    }

    @Override
    public void showFocusList(List<UserFocus> userFocusList) {
        // Makes the followed section visible and gives the new list to the adapter; hideFocusList
        // below removes the whole section, space included.
        mFocusLayout.setVisibility(View.VISIBLE);
        mFocusListAdapter.updataData(userFocusList);
    }

    @Override
    public void hideFocusList() {

        mFocusLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyNewIndustry(boolean hasNewIndustry){
        // Tells other parts of the app, through a local broadcast, whether a new industry was
        // bound.
        Intent intent = new Intent();
        intent.setAction("updateEnterprise");
        intent.putExtra("new_industry",hasNewIndustry);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void updateHarvestBtnState() {
        // Posts a plain String event on the default EventBus; any subscriber to String events
        // receives it.
        EventBus.getDefault().post("USER_C_TO_B");
    }

    @Override
    public void setSignBtnState(boolean isSigned) {
        // Signed shows the "done" text in black; not signed shows the sign-in prompt in the theme
        // color.
        if (isSigned) {
            mSignText.setText(ResourcesUtils.getString(R.string.me_main_user_sign_done));
            mSignText.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
        } else {
            mSignText.setText(ResourcesUtils.getString(R.string.me_main_user_sign_in));
            mSignText.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
        }
    }

    @Override
    public void setSignRedPointState(boolean isSigned) {
        // The red dot is shown only while the user has not signed in.
        mSignRedPointIv.setVisibility(isSigned ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so initData can restore the in-progress picture flow if the activity is recreated
        // while the camera, album or crop screen is open.
        outState.putString("PHOTO_PATH", mPhotoFilePath);
        outState.putInt("UPDATE_MODE", updateMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, album or crop leaves updateMode and the
        // photo path as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MeConstants.OPEN_CAMERA) {
                // The camera wrote into mPhotoFilePath, so that file is what gets cropped.
                new MeUtil().openCropActivity(MeMainFragment.this, mPhotoFilePath);
            } else if (requestCode == MeConstants.OPEN_SYSTEM_ALBUM) {
                if (data != null) {
                    new MeUtil().systemAlbumJumpToCropActivity(MeMainFragment.this, data);
                }
            } else if (requestCode == MeConstants.CROP_IMG) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String path = bundle.getString("MODIFY_PORTRAIT");
                    String returnType = bundle.getString("RETURN_TYPE");
                    // A null RETURN_TYPE means cropping finished and MODIFY_PORTRAIT holds the
                    // result file, which is uploaded as cover or avatar according to updateMode.
                    // With updateMode -1 nothing is uploaded.
                    if (returnType == null) {
                        if (path != null) {
                            if (updateMode == UPDATE_BG) {
                                uploadCustomBg(path);
                            } else if (updateMode == UPDATE_FACE) {
                                uploadUserFace(path);
                            }
                        }
                    } else if (returnType.equals("SYSTEM_ALBUM")) {
                        new MeUtil().openSystemAlbum(MeMainFragment.this);
                    } else if (returnType.equals("CAMERA")) {
                        openCamara();
                    }
                }
            } else if (requestCode == MeConstants.SETTING_BACK_CODE) {
                UserInfo userInfo = MainApplication.getUserInfo();
                showUserBaseInfo(userInfo);
            } else if (requestCode == MeConstants.BIND_CODE_BACK_CODE) {
                if (data != null){
                    // The flag defaults to false when the binding screen did not set it.
                    boolean newIndustry = data.getExtras().getBoolean("new_industry",false);
                    mPresenter.updateRelEnterpriseSettings(newIndustry);
                }
            } else if (requestCode == MeConstants.SIGN_IN_BACK_CODE) {
                // After signing in, the button and red dot are switched to the signed state at
                // once rather than waiting for a fresh sign check, and a "USER_SIGNED" String
                // event is posted.
                mPresenter.updateUserBaseInfo();
                setSignBtnState(true);
                setSignRedPointState(true);
                EventBus.getDefault().post("USER_SIGNED");
            } else if (requestCode == MeConstants.WELFARE_BACK_CODE){
                mPresenter.updateUserBaseInfo();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing a fragment does not by itself call onPause or onResume, so they are
        // called here by hand.
        super.onHiddenChanged(hidden);
        if (hidden) {
            mIsShowing = false;
            onPause();
        } else {
            // mIsShowing must be set before onResume runs, otherwise the sign-state check inside
            // it would be skipped.
            mIsShowing = true;
            mPresenter.updateUserBaseInfo();
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the sign state each time the screen becomes visible again, but not while it is
        // hidden.
        if (mIsShowing) {
            mPresenter.checkUserSignState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver added in onActivityCreated, so the manager no longer holds this
        // fragment after it is destroyed.
        mBroadcastManager.unregisterReceiver(mReceiver);
    }
}

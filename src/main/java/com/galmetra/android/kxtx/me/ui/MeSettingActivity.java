/*
 * Settings screen: on creation it builds the four text-size factors, wires a click handler on each
 * settings row and asks the presenter for the cache size, and the presenter answers through the
 * MeSettingView callbacks. Video reminder toggles and the chosen global text size are stored in
 * TbcSharedpreferences under string keys. Confirming a new text size saves it, posts an EventBus
 * event and recreates the activity. A cache-cleared signal goes through a Handler whose
 * handleMessage shows the toast and the "0B" label. After the detail-info screen returns
 * RESULT_OK, a flag makes back navigation by button or key return RESULT_OK to the caller.
 */
package com.galmetra.android.kxtx.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppCommonUtil;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.me.constants.MeConstants;
import com.galmetra.android.kxtx.me.presenter.MeSettingPresenter;
import com.galmetra.android.kxtx.me.view.MeSettingView;
import com.galmetra.android.kxtx.uc.ui.AboutUsActivity;
import com.galmetra.android.kxtx.uc.util.AppVersionDialog;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用程序设置页面
 */
@SuppressLint("HandlerLeak")
public class MeSettingActivity extends BaseMVPActivity<MeSettingPresenter> implements
        MeSettingView {

    /**
     * The activity itself, kept so the anonymous listeners below can use it as the Context for
     * intents, dialogs and toasts.
     */
    private Context mContext;
    /**
     * Created in initData on the UI thread, so the no-argument Handler is bound to the main looper
     * and its handleMessage may touch views.
     */
    private ClearCacheHandler mHandler;

    /**
     * Cache size label, written by showCacheSize and by the handler after a successful clear; it
     * stays null until initComponents runs.
     */
    private TextView mCacheSizeTv;
    /**
     * Avatar view, looked up in showUserBaseInfo(); showUserBaseInfo(UserInfo) reuses it, so that
     * callback depends on initComponents having run first.
     */
    private ImageView mFaceUrl;

    /**
     * Factor currently highlighted in the text-size dialog; it is only persisted when OK is
     * pressed, and Cancel leaves it unsaved.
     */
    private float mSelectGlobalSize = 1.0f;
    /**
     * Four factors in dialog order, so index i here belongs to the i-th radio image in
     * mTextSizeGroups.
     */
    private List<Float> mTextSizeSelections;
    /**
     * Radio images of the open text-size dialog in the order small, normal, big, large, which is
     * the order onTextSizeItemClick indexes by.
     */
    private List<ImageView> mTextSizeGroups;
    /**
     * Becomes true once the detail-info screen returns RESULT_OK; handleBack reads it to choose
     * the result.
     */
    private boolean mIsBaseInfoModified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting_activity);
        // initData must run before initComponents because the listeners use mContext, mHandler and
        // the size list, and loadData runs last so mCacheSizeTv exists when the size is shown.
        initData();
        initComponents();
        loadData();
    }

    @Override
    protected MeSettingPresenter initPresenter() {
        // The presenter gets this activity as its MeSettingView and reports results through the
        // show... callbacks.
        return new MeSettingPresenter(this);
    }

    /**
     * 初始化参数
     */
    private void initData() {
        mContext = this;
        mHandler = new ClearCacheHandler();
        // Indices 0 to 3 map to the small, normal, big and large rows, e.g. index 2 is 1.2f.
        mTextSizeSelections = new ArrayList<>();
        mTextSizeSelections.add(0.8f);
        mTextSizeSelections.add(1.0f);
        mTextSizeSelections.add(1.2f);
        mTextSizeSelections.add(1.5f);
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // The result comes back through showCacheSize.
        mPresenter.getCacheSize(getApplicationContext());//获取缓存大小
    }

    /**
     * 初始化控件
     */
    private void initComponents() {
        final TbcDrawableTextView returnBtn = (TbcDrawableTextView) findViewById (R.id.return_btn);
        returnBtn.setOnClickListener (new View.OnClickListener( ) {
            @Override
            public void onClick(View view) {
                // Goes through handleBack, like the hardware back key, so a modified profile still
                // returns RESULT_OK.
                handleBack();
            }
        });
        RelativeLayout userInfoLayout = (RelativeLayout) findViewById(R.id.me_setting_user_info_layout);
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code lets onActivityResult recognise the return from the detail
                // screen.
                startActivityForResult(new Intent(mContext, MeDetailInfoActivity.class),MeConstants.USER_DETAIL_BACK_CODE);
            }
        });

        // Fills the name and avatar from MainApplication and sets mFaceUrl.
        showUserBaseInfo ();

        final CheckBox watchVideoNetRemindCheckbox = (CheckBox) findViewById(R.id.me_setting_watch_video_net_checkbox);
        boolean isWatchRemind = TbcSharedpreferences.get("WATCH_VIDEO_REMINDER_KEY", false);
        // The stored state is applied before the listener is attached, so this setChecked does not
        // write the value back.
        watchVideoNetRemindCheckbox.setChecked(isWatchRemind);
        watchVideoNetRemindCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is saved at once, with no confirm step.
                TbcSharedpreferences.save("WATCH_VIDEO_REMINDER_KEY", isChecked);
            }
        });
        RelativeLayout watchVideoNetRemindLayout = (RelativeLayout) findViewById(R.id.me_setting_watch_video_remind_layout);
        watchVideoNetRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setChecked fires the listener above, so tapping the whole row also persists the
                // new state.
                watchVideoNetRemindCheckbox.setChecked(!watchVideoNetRemindCheckbox.isChecked());
            }
        });

        final CheckBox downloadVideoNetRemindCheckbox = (CheckBox) findViewById(R.id.me_setting_download_video_net_checkbox);
        boolean isDownloadRemind = TbcSharedpreferences.get("DOWNLOAD_VIDEO_REMINDER_KEY", false);
        // Same pattern as the watch reminder, stored under its own key.
        downloadVideoNetRemindCheckbox.setChecked(isDownloadRemind);
        downloadVideoNetRemindCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TbcSharedpreferences.save("DOWNLOAD_VIDEO_REMINDER_KEY", isChecked);
            }
        });
        RelativeLayout downloadVideoNetRemindLayout = (RelativeLayout) findViewById(R.id.me_setting_download_video_layout);
        downloadVideoNetRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadVideoNetRemindCheckbox.setChecked(!downloadVideoNetRemindCheckbox.isChecked());
            }
        });

        // 清空缓存
        mCacheSizeTv = (TextView) findViewById(R.id.me_setting_cache_size_tv);
        RelativeLayout clearCacheLayout = (RelativeLayout) findViewById(R.id.me_setting_clear_cache_layout);
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are cancel at position 0 and OK at position 1; this listener acts
                // only on position 1 and ignores any other position.
                TbcDialog dialog = new TbcDialog.Builder().context(mContext)
                        .setTitle(R.string.me_setting_clear_cache)
                        .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String text, int position, Dialog dialog) {
                                if (position == 1) {
                                    // Success is reported back through
                                    // showClearCacheSuccessMessage.
                                    mPresenter.clearCache(getApplicationContext());
                                    dialog.dismiss();
                                }
                            }
                        }).setShadow(true).build();

                dialog.show();
            }
        });

        //应用字体大小调节
        RelativeLayout adjustSizeLayout = (RelativeLayout) findViewById(R.id.me_setting_adjust_size_layout);
        adjustSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built each time the dialog opens, so the indices refer to this
                // dialog's images and not to those of an earlier dialog.
                mTextSizeGroups = new ArrayList<>();
                final AdjustSizeDialog adjustSizeDialog = new AdjustSizeDialog(MeSettingActivity.this, R.style.app_dialog_with_shadow_theme);
                // show() must come before the findViewById calls: the dialog sets its layout in
                // onCreate, which first runs during show(), so earlier lookups would return null.
                adjustSizeDialog.show();

                //小字体
                RelativeLayout smallSizeBtn = (RelativeLayout) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_small_layout);
                ImageView smallCheckBox = (ImageView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_small_cb);
                // The images are added in the same order as mTextSizeSelections: small at 0, then
                // normal, big and large.
                mTextSizeGroups.add(smallCheckBox);
                smallSizeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTextSizeItemClick(0);
                    }
                });

                //普通字体
                RelativeLayout normalSizeBtn = (RelativeLayout) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_normal_layout);
                ImageView normalCheckBox = (ImageView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_normal_cb);
                mTextSizeGroups.add(normalCheckBox);
                normalSizeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTextSizeItemClick(1);
                    }
                });

                //大字体
                RelativeLayout bigSizeBtn = (RelativeLayout) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_big_layout);
                ImageView bigCheckBox = (ImageView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_big_cb);
                mTextSizeGroups.add(bigCheckBox);
                bigSizeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTextSizeItemClick(2);
                    }
                });

                //特大字体
                RelativeLayout largeSizeBtn = (RelativeLayout) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_large_layout);
                ImageView largeCheckBox = (ImageView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_large_cb);
                mTextSizeGroups.add(largeCheckBox);
                largeSizeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTextSizeItemClick(3);
                    }
                });

                // Preselects the saved size. indexOf compares with Float.equals; a stored value
                // that is none of the four selects index 1, normal, as the default 1.0f does.
                Float currenTextSize = TbcSharedpreferences.get("GLOBAL_TEXT_SIZE", 1.0f);
                int sizeIndex = mTextSizeSelections.indexOf(currenTextSize);
                onTextSizeItemClick(sizeIndex < 0 ? 1 : sizeIndex);

                //Dialog 取消按钮
                TextView cancelBtn = (TextView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_cancel_btn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without saving; the next opening preselects the
                        // stored size again.
                        adjustSizeDialog.dismiss();
                    }
                });

                //Dialog 确认按钮
                TextView okBtn = (TextView) adjustSizeDialog.findViewById(R.id.me_setting_adjust_size_dialog_ok_btn);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustSizeDialog.dismiss();
                        // Saves the highlighted factor, posts the string event for other EventBus
                        // subscribers, and recreate() rebuilds this activity after the value is
                        // stored.
                        TbcSharedpreferences.save("GLOBAL_TEXT_SIZE", mSelectGlobalSize);
                        EventBus.getDefault().post("UPDATE_GLOBAL_TEXT_SIZE");
                        recreate();
                    }
                });
            }
        });

        // 意见反馈
        RelativeLayout adviceLayout = (RelativeLayout) findViewById(R.id.me_setting_advice_layout);
        adviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AppWebViewActivity.class);
                // The page address is passed to the web view activity in the "url" extra.
                intent.putExtra("url","http://feedback.example/advice");
                startActivity(intent);
            }
        });

        // 评论收获
        RelativeLayout commentHavestLayout = (RelativeLayout) findViewById(R.id.me_setting_comment_harvest_layout);
        TextView commentText = (TextView) findViewById(R.id.me_setting_comment_harvset_text);
        commentText.setText(ResourcesUtils.getString(R.string.me_setting_comment_harvest,
                ResourcesUtils.getString(R.string.app_name)));
        View commentDivider = findViewById(R.id.me_setting_comment_harvest_divider);
        // The row and its divider are made visible here without any condition.
        commentHavestLayout.setVisibility(View.VISIBLE);
        commentDivider.setVisibility(View.VISIBLE);
        commentHavestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a market: link from this app's package name; the new-task flag starts it
                // in its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // The ActivityNotFoundException catch means a device with no handler for the
                    // link ignores the tap instead of crashing.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the market link on this device.
                }
            }
        });

        // 版本更新
        RelativeLayout checkVersionLayout = (RelativeLayout) findViewById(R.id.me_setting_update_version_layout);
        checkVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result comes back through showVersionDialog.
                mPresenter.checkVersion();
            }
        });

        TextView currentVersionTV = (TextView) findViewById(R.id.me_setting_current_version);
        // Guarded, so a layout without this view is tolerated; the label shows the versionName
        // reported by AppInfoUtil.
        if (currentVersionTV != null)
            currentVersionTV.setText(ResourcesUtils.getString(R.string.me_setting_current_version_text,
                    AppInfoUtil.getVersionName(mContext)));

        // 关于收获
        RelativeLayout aboutHarvestLayout = (RelativeLayout) findViewById(R.id.me_setting_about_havest_layout);
        aboutHarvestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        // 注销
        Button logoutBtn = (Button) findViewById(R.id.me_setting_logout_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the shared logout, then closes this screen.
                AppCommonUtil.logoutApp(MeSettingActivity.this);
                finish();
            }
        });
    }

    /**
     * 展示用户基本信息
     */
    private void showUserBaseInfo() {
        TextView userName = (TextView) findViewById(R.id.me_setting_user_name_tv);
        // Also called from onActivityResult so the name and avatar are read again after the user
        // edits them.
        userName.setText(MainApplication.getUserName());
        mFaceUrl = (ImageView) findViewById(R.id.me_setting_user_face_image);
        ImageLoader.setHeadRoundImageView(mFaceUrl, MainApplication.getFaceUrl(),this);
    }

    /**
     * 设置字体单选按钮
     */
    private void onTextSizeItemClick(int index){
        // Highlights only the image at index and resets the others, then records the factor: e.g.
        // index 3 selects the large image and sets 1.5f. An index outside 0 to 3 makes get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < mTextSizeGroups.size(); i++){
            if (i == index){
                mTextSizeGroups.get(i).setImageResource(R.drawable.setting_radio_btn_selected);
            }else {
                mTextSizeGroups.get(i).setImageResource(R.drawable.setting_radio_btn_normal);
            }
        }
        mSelectGlobalSize = mTextSizeSelections.get(index);
    }

    @Override
    public void showClearCacheSuccessMessage() {
        // 100 is the only what value ClearCacheHandler acts on.
        mHandler.sendEmptyMessage(100);
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Writes to the label found in initComponents.
        mCacheSizeTv.setText(cacheSize);
    }

    @Override
    public void showUserBaseInfo(UserInfo data) {
        // Refreshes only the avatar; the name label is left as it was.
        ImageLoader.setHeadRoundImageView(mFaceUrl, data.getFaceUrl(), this);
    }

    /**
     * 检测更新成功，弹出AppVersionDialog
     *
     * @param appVersion
     */
    @Override
    public void showVersionDialog(AppVersion appVersion) {
        // Builds the update dialog from the version data and shows it sliding from the bottom.
        AppVersionDialog versionDialog = new AppVersionDialog.Builder().context(this)
                .setData(appVersion).setShowFromBottom(true).build();
        versionDialog.show();
    }

    @SuppressLint("HandlerLeak")
    private class ClearCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other what values are ignored; after a clear the label is set to "0B" directly
            // rather than asking for the size again.
            if (msg.what == 100) {
                ActivityUtils.showMiddleShortToast(mContext, "清除成功");
                showCacheSize("0B");
            }
        }
    }

    /**
     * Its layout is set in onCreate, so its rows and buttons exist only after show().
     */
    private class AdjustSizeDialog extends Dialog {

        public AdjustSizeDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.me_setting_adjust_size_dialog);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Both conditions must match; a cancelled return from the detail screen leaves the flag
        // and the displayed info unchanged.
        if (resultCode == Activity.RESULT_OK&&requestCode == MeConstants.USER_DETAIL_BACK_CODE){
            mIsBaseInfoModified = true;
            showUserBaseInfo();
        }
    }

    private void handleBack(){
        if (mIsBaseInfoModified){
            // Without a modification no result is set, so the caller receives the default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN so finishing goes through handleBack; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

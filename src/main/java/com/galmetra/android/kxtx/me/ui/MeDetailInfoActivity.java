/*
 * Profile screen that shows the user's head image, name, phone and bound Wx nickname. From here
 * the user can change the head image, edit the name, open password change, and bind or unbind Wx.
 * loadData starts requests on MeDetailInfoPresenter, and results come back through the
 * MeDetailInfoView methods this class implements. A head image change runs as a chain of
 * onActivityResult steps: camera or album, then crop, then upload, with the camera file path kept
 * in the saved state across recreation. Wx binding starts a login whose result arrives as a local
 * broadcast, which is forwarded to the presenter, and on back RESULT_OK is set only if the name or
 * head image changed.
 */
package com.galmetra.android.kxtx.me.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.me.constants.MeConstants;
import com.galmetra.android.kxtx.me.presenter.MeDetailInfoPresenter;
import com.galmetra.android.kxtx.me.util.MeUtil;
import com.galmetra.android.kxtx.me.view.MeDetailInfoView;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.kxtx.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.io.File;
import java.util.UUID;

public class MeDetailInfoActivity extends BaseMVPActivity<MeDetailInfoPresenter> implements MeDetailInfoView
{

    @BindView(R.id.return_btn)
    TbcDrawableTextView mReturnBtn;

    @BindView(R.id.me_detail_head_iv)
    ImageView mHeadIv;

    @BindView(R.id.me_detail_head_layout)
    RelativeLayout mHeadLayout;

    @BindView(R.id.me_detail_name_tv)
    TextView mNameTv;

    @BindView(R.id.me_detail_phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.me_detail_wexin_tv)
    TextView mWeiXinTv;

    @BindView(R.id.me_detail_phone_layout)
    RelativeLayout mPhoneLayout;

    @BindView(R.id.me_detail_wexin_layout)
    RelativeLayout mWeiXinLayout;

    @BindView(R.id.me_detail_password_layout)
    RelativeLayout mPasswordLayout;

    @BindView(R.id.me_detail_adress_layout)
    RelativeLayout mAdressLayout;

    @BindView(R.id.me_detail_name_layout)
    RelativeLayout mMeDetailNameLayout;

    /**
     * Target file of the current camera capture, saved in onSaveInstanceState and restored in
     * initData so the crop step still finds it if the activity was recreated while the camera was
     * open.
     */
    private String mPhotoFilePath;

    private Context mContext;

    private Activity mActivity;

    /**
     * Set by a name edit or a head image update, and onBack turns it into RESULT_OK; otherwise the
     * caller gets the default result.
     */
    private boolean mIsBaseInfoModified = false;

    /**
     * Action the local receiver listens for, so a sender must use this value for its binding
     * result to reach relatedWx.
     */
    public static final String RELATEDWXACTION = "related_wx_action";

    @Override
    protected MeDetailInfoPresenter initPresenter()
    {
        return new MeDetailInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_detail_info_activity);
        initData(savedInstanceState);
        setComponents();
        loadData();
        // The receiver is registered here and unregistered in onDestroy, which ties it to this
        // activity's lifetime.
        initBroadCast();
    }

    private void initData(Bundle savedInstanceState)
    {
        mContext = this;
        mActivity = this;
        if (savedInstanceState != null) {
            mPhotoFilePath = savedInstanceState.getString("PHOTO_PATH");
        }
    }

    private void loadData()
    {
        mPresenter.getUserInfo();
        mPresenter.getThirdPartyWxUserInfo();
    }

    private void setComponents()
    {
        mReturnBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBack();
            }
        });

        mHeadLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onHeadClick();
            }
        });

        mMeDetailNameLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mActivity, MeEditNameActivity.class);
                // The current name is passed so the editor starts from it, and onActivityResult
                // reads the new name back under the same USER_NAME key.
                intent.putExtra("USER_NAME", mNameTv.getText().toString());
                startActivityForResult(intent, MeConstants.MODIFY_NAME_CODE);
            }
        });

        mPasswordLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(mActivity, MeModifyPwActivity.class));
            }
        });

        mAdressLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        mWeiXinLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A non-blank nickname is treated as a bound account, so the row toggles: it
                // offers unbinding while a nickname shows and binding while the text is empty.
                String wexinNickName = mWeiXinTv.getText().toString().trim();
                if (StringUtils.isNotBlank(wexinNickName)) {
                    showUnRelatedWxDialog();
                } else {
                    showRelatedWxDialog();
                }
            }
        });
    }

    private void showUnRelatedWxDialog()
    {
        TbcDialog dialog = new TbcDialog.Builder().context(mContext)
                .setContent("确定解除微信与收获的绑定吗")
                .setBtnList(new String[] { "取消", "确定" })
                .setBtnSelectListener(new TbcDialog.BtnSelectListener()
                {
                    @Override
                    public void itemSelected(String btnText, int position, Dialog dialog)
                    {
                        // Position 1 is the second entry of the button list, the confirm button,
                        // and either button closes the dialog.
                        if (position == 1) {
                            mPresenter.unRelatedWx();
                        }
                        dialog.dismiss();
                    }
                }).setShadow(true)
                .build();
        dialog.show();
    }

    private void showRelatedWxDialog()
    {
        TbcDialog dialog = new TbcDialog.Builder().context(mContext)
                .setContent("确定将微信与收获绑定吗")
                .setBtnList(new String[] { "取消", "确定" })
                .setBtnSelectListener(new TbcDialog.BtnSelectListener()
                {
                    @Override
                    public void itemSelected(String btnText, int position, Dialog dialog)
                    {
                        if (position == 1) {
                            // This only starts the login with the related_wx_state tag; in this
                            // class, relatedWx is reached only through the RELATEDWXACTION
                            // receiver.
                            WxLoginUtil wxLoginUtil = new WxLoginUtil(MeDetailInfoActivity.this);
                            wxLoginUtil.wxLogin("related_wx_state");
                        }
                        dialog.dismiss();
                    }
                }).setShadow(true)
                .build();
        dialog.show();
    }

    private void onHeadClick()
    {
        TbcMenuDialog menuDialog = new TbcMenuDialog.Builder().context(mActivity)
                .title(ResourcesUtils.getString(R.string.me_menu_change_head_img))
                .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera),
                        ResourcesUtils.getString(R.string.app_menu_select_from_alum))
                .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener()
                {
                    @Override
                    public void itemSelected(String itemTitle, int position)
                    {
                        // Position 0 is the camera item and position 1 the album item, matching
                        // the order passed to items.
                        if (position == 0) {
                            openCamara();
                        }

                        else if (position == 1) {
                            MeUtil meUtil = new MeUtil();
                            meUtil.openSystemAlbum(mActivity);
                        }
                    }
                })
                .build();
        menuDialog.show();
    }

    private void openCamara()
    {
        // A UUID string has 36 characters including 4 dashes, so removing them leaves 32 hex
        // digits plus .png, giving each capture its own file name.
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File picFile = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        // Stored before the camera starts because onActivityResult reads it back to start the
        // crop.
        mPhotoFilePath = picFile.getPath();
        MeUtil meUtil = new MeUtil();
        meUtil.openCamera(mActivity, mPhotoFilePath);
    }

    @Override
    public void showInfo(UserInfo userInfo)
    {
        showHeadImg(userInfo);
        mNameTv.setText(userInfo.getNickName());
        mPhoneTv.setText(userInfo.getMobile());
    }

    @Override
    public void showHeadImg(UserInfo userInfo)
    {
        // The local file is used only when the server url is absent and a local path exists;
        // otherwise the url is passed even if it is null.
        if (userInfo.getFaceUrl() == null && userInfo.getLocalHeadImgPath() != null) {
            ImageLoader.setHeadRoundImageView(mHeadIv, new File(userInfo.getLocalHeadImgPath()), this);
        } else {
            ImageLoader.setHeadRoundImageView(mHeadIv, userInfo.getFaceUrl(), this);
        }
    }

    @Override
    public void updateHeadImgInfo(String serverPath)
    {
        System.out.println("===MeDetailInfoActivity.updateHeadImgInfo==" + serverPath);
        ImageLoader.setHeadRoundImageView(mHeadIv, serverPath, this);
        // Marks the profile as changed so onBack returns RESULT_OK.
        mIsBaseInfoModified = true;
    }

    @Override
    public void showWxNickName(WxLoginUserInfo wxLoginUserInfo)
    {
        // A null result leaves the nickname that is already shown.
        if (wxLoginUserInfo != null) {
            mWeiXinTv.setText(wxLoginUserInfo.getNickname());
        }
    }

    @Override
    public void unRelatedWxSuccess()
    {
        // Clearing the text also switches the Wx row back to offering binding, since its click
        // handler tests this text.
        mWeiXinTv.setText("");
        ActivityUtils.showShortToast(this, "解绑成功");
    }

    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo)
    {
        ActivityUtils.showLongToast(mContext, appErrorInfo.getCause());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Pairs with initData so the camera path survives a recreation that happens while the
        // camera app is in front.
        outState.putString("PHOTO_PATH", mPhotoFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled camera or crop, ends the flow here with
        // nothing changed.
        if (resultCode == RESULT_OK) {
            // A camera success hands the file at mPhotoFilePath to the crop screen.
            if (requestCode == MeConstants.OPEN_CAMERA) {// 拍照完成
                MeUtil meUtil = new MeUtil();
                meUtil.openCropActivity(mActivity, mPhotoFilePath);
            } else if (requestCode == MeConstants.OPEN_SYSTEM_ALBUM) {// 选取系统相册完成
                if (data != null) {
                    MeUtil meUtil = new MeUtil();
                    meUtil.systemAlbumJumpToCropActivity(mActivity, data);
                }
            } else if (requestCode == MeConstants.CROP_IMG) {// 裁剪完成
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // With no RETURN_TYPE, a non-null path is uploaded. SYSTEM_ALBUM or CAMERA
                    // restarts selection from that source for another round through crop, and any
                    // other value is ignored.
                    String path = bundle.getString("MODIFY_PORTRAIT");
                    String returnType = bundle.getString("RETURN_TYPE");
                    if (returnType == null) {
                        if (path != null) {
                            mPresenter.uploadNewUserFace(path);
                        }
                    } else if (returnType.equals("SYSTEM_ALBUM")) {
                        MeUtil meUtil = new MeUtil();
                        meUtil.openSystemAlbum(mActivity);
                    } else if (returnType.equals("CAMERA")) {
                        openCamara();
                    }
                }
            } else if (requestCode == MeConstants.MODIFY_NAME_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String nickName = bundle.getString("USER_NAME");
                    // Shows the returned name and marks the profile as changed for onBack.
                    mNameTv.setText(nickName);
                    mIsBaseInfoModified = true;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is taken on ACTION_DOWN and consumed, so it goes through onBack, which sets the
        // result before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onBack()
    {
        // Without a change the result stays at its default, which for a finished activity is
        // RESULT_CANCELED.
        if (mIsBaseInfoModified) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    private LocalBroadcastReceiver localReceiver;

    private void initBroadCast()
    {
        localReceiver = new LocalBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RELATEDWXACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
    }

    @Override
    public void relatedWxSuccess(String nickName)
    {
        // The nickname is shown even when blank, so a failed bind leaves the row empty and the
        // next tap offers binding again.
        if (StringUtils.isNotBlank(nickName)) {
            ActivityUtils.showShortToast(this, "绑定微信成功");
        } else {
            ActivityUtils.showShortToast(this, "绑定微信失败");
        }
        mWeiXinTv.setText(nickName);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // localReceiver is null only if onCreate ended before initBroadCast ran.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
    }

    /**
     * Receives the binding result broadcast, and as an inner class it reaches the enclosing
     * activity's mPresenter.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the RELATEDWXACTION action is handled. Its four extras go to the presenter as
            // given, and any of them is null if the sender left it out.
            if (RELATEDWXACTION.equals(intent.getAction())) {
                String openid = intent.getStringExtra("openid");
                String nickname = intent.getStringExtra("nickname");
                String headimgurl = intent.getStringExtra("headimgurl");
                String unionid = intent.getStringExtra("unionid");

                mPresenter.relatedWx(openid, nickname, headimgurl, unionid);
            }
        }
    }
}

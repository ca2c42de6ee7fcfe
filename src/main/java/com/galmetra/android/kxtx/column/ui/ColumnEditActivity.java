/*
 * Lets the user change a column's portrait and introduction, then reports the changes back. The
 * portrait goes from camera or album to the crop screen and then to a presenter upload, whose
 * success stores the returned file id. The introduction is edited in
 * ColumnEditIntroductionActivity and returned through onActivityResult. Either change sets
 * mIsModified, and then going back, by button or key, asks the presenter to save both values
 * instead of finishing. setBackNotified finishes with the new portrait path and introduction as
 * the result; without changes, back simply finishes.
 */
package com.galmetra.android.kxtx.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcMenuDialog;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.presenter.ColumnEditPresenter;
import com.galmetra.android.kxtx.column.view.ColumnEditView;
import com.galmetra.android.kxtx.me.constants.MeConstants;
import com.galmetra.android.kxtx.me.util.MeUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.io.File;
import java.util.UUID;

public class ColumnEditActivity extends BaseMVPActivity<ColumnEditPresenter> implements ColumnEditView {

    @BindView(R.id.return_btn)
    TbcDrawableTextView mReturnBtn;
    @BindView(R.id.column_edit_portrait_iv)
    ImageView mPortraitIv;
    @BindView(R.id.column_edit_portrait_layout)
    RelativeLayout mPortraitLayout;
    @BindView(R.id.column_edit_introduction_tv)
    TextView mIntroductionTv;
    @BindView(R.id.column_edit_introduction_layout)
    RelativeLayout mIntroductionLayout;

    /**
     * Identify the column for the save call; they are read from the launching intent's extras and
     * never changed here.
     */
    private String mColumnId;
    private String mColumnCorpCode;
    private String mPortraitUrl;
    private String mIntroduction;

    /**
     * True once an introduction is returned or a portrait upload succeeds; decides whether back
     * saves or just finishes.
     */
    private boolean mIsModified = false;

    @Override
    protected ColumnEditPresenter initPresenter() {
        return new ColumnEditPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.column_edit);
        initData();
        setComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        mColumnId = intent.getStringExtra("column_id");
        mColumnCorpCode = intent.getStringExtra("column_corpcode");
        mPortraitUrl = intent.getStringExtra("column_portrait");
        mIntroduction = intent.getStringExtra("column_introduction");
    }

    private void setComponents() {
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        ImageLoader.setRoundImageView(mPortraitIv, mPortraitUrl, R.drawable.app_default_column_head, this);
        mPortraitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TbcMenuDialog menuDialog = new TbcMenuDialog.Builder()
                        .context(ColumnEditActivity.this)
                        .title(ResourcesUtils.getString(R.string.me_menu_change_head_img))
                        .items(ResourcesUtils.getString(R.string.app_menu_select_from_camera),
                                ResourcesUtils.getString(R.string.app_menu_select_from_alum))
                        .itemSelectedListener(new TbcMenuDialog.ItemSelectedListener() {
                            @Override
                            public void itemSelected(String itemTitle, int position) {
                                // Item 0 is the camera and item 1 the album, matching the order
                                // given to items(). Each starts only if the permission check
                                // passes now; otherwise onRequestPermissionsResult can start it
                                // once the matching request code comes back fully granted.
                                if (position == 0) {
                                    if (PermissionUtil.isGrantCameraPermission(PERMISSION_CAMERA, ColumnEditActivity.this)) {
                                        openCamera();
                                    }
                                } else if (position == 1) {
                                    if (PermissionUtil.isGrantExternalRW(PERMISSION_EXTERNALRW, ColumnEditActivity.this)) {
                                        openAlbum();
                                    }
                                }
                            }
                        })
                        .build();
                menuDialog.show();
            }
        });
        mIntroductionTv.setText(mIntroduction);
        mIntroductionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ColumnEditActivity.this, ColumnEditIntroductionActivity.class);
                // The editor starts from the text currently shown, which may already hold an
                // earlier edit from this session.
                intent.putExtra("column_introduction", mIntroductionTv.getText().toString());
                startActivityForResult(intent, EDIT_INTRODUCTION_RECODE);
            }
        });
    }

    private String mPhotoFilePath;
    /**
     * These request codes tie permission results and activity results back to the action that
     * asked for them.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_EXTERNALRW = 111;
    public static final int EDIT_INTRODUCTION_RECODE = 220;
    /**
     * 调用系统相机
     */
    private void openCamera() {
        // A random UUID with its dashes removed gives a unique name in the image disk cache: 32
        // hex characters plus ".png".
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File picFile = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        // The path must outlast the camera screen, because the OPEN_CAMERA result hands it to the
        // crop screen.
        mPhotoFilePath = picFile.getPath();
        new MeUtil().openCamera(ColumnEditActivity.this, mPhotoFilePath);
    }
    private void openAlbum() {
        new MeUtil().openSystemAlbum(ColumnEditActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing happens unless every requested permission was granted; the request code picks
        // which action to resume.
        if (PermissionUtil.isUserAllGranted(grantResults)) {
            if (requestCode == PERMISSION_CAMERA) {
                openCamera();
            } else if (requestCode == PERMISSION_EXTERNALRW){
                openAlbum();
            }
        }
    }

    private String mPortraitStoredFileId;
    private String mFinalImagePath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // 200: camera, 300: album, 500: crop
            if (requestCode == MeConstants.OPEN_CAMERA) {
                // The camera result's intent is not read; the photo is already at mPhotoFilePath.
                new MeUtil().openCropActivity(this, mPhotoFilePath);
            } else if (requestCode == MeConstants.OPEN_SYSTEM_ALBUM) {
                if (data != null) {
                    new MeUtil().systemAlbumJumpToCropActivity(this, data);
                }
            } else if (requestCode == MeConstants.CROP_IMG) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // mFinalImagePath is replaced on every crop result, even one that asks to pick
                    // again, so it may be null afterwards.
                    mFinalImagePath = bundle.getString("MODIFY_PORTRAIT");
                    String returnType = bundle.getString("RETURN_TYPE");
                    // A crop result without RETURN_TYPE carries the cropped image, which is
                    // uploaded if present; "SYSTEM_ALBUM" or "CAMERA" sends the user back to pick
                    // again instead.
                    if (returnType == null) {
                        if (mFinalImagePath != null) {
                            mPresenter.uploadColumnPortrait(mFinalImagePath);
                        }
                    } else if (returnType.equals("SYSTEM_ALBUM")) {
                        new MeUtil().openSystemAlbum(this);
                    } else if (returnType.equals("CAMERA")) {
                        openCamera();
                    }
                }
            } else if (requestCode == EDIT_INTRODUCTION_RECODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String modifiedIntroduction = bundle.getString("column_introduction");
                    mIntroductionTv.setText(modifiedIntroduction);
                    // The new introduction lives only in mIntroductionTv, and the editor, handleBack
                    // and setBackNotified read it from there.
                    mIsModified = true;
                }
            }
        }
    }

    private void handleBack() {
        if (mIsModified) {
            // The activity stays open here and finishes only when setBackNotified runs;
            // mPortraitStoredFileId is still null if only the introduction changed.
            mPresenter.editColumnInfo(mColumnId, mColumnCorpCode, mIntroductionTv.getText().toString(),
                    mPortraitStoredFileId);
        } else {
            finish();
        }
    }

    @Override
    public void onUploadPortraitSuccess(String storedFileId) {
        // A successful upload counts as a change even when the introduction was left untouched.
        mIsModified = true;
        mPortraitStoredFileId = storedFileId;
        // The preview is redrawn from the local cropped file rather than from a downloaded one.
        if (StringUtils.isNotEmpty(mFinalImagePath)) {
            ImageLoader.setRoundImageView(mPortraitIv, mFinalImagePath, R.drawable.app_default_column_head, this);
        }
    }

    @Override
    public void setBackNotified() {
        Intent intent = new Intent(ColumnEditActivity.this, ColumnDetailActivity.class);
        // mFinalImagePath is null when no crop result came back, so the caller gets a null
        // portrait extra; the introduction is always sent.
        intent.putExtra("column_portrait", mFinalImagePath);
        intent.putExtra("column_introduction", mIntroductionTv.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is intercepted; returning true stops the default
        // back handling, which would finish without saving.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

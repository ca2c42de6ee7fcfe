/*
 * Avatar crop screen: onCreate decodes the file named in PHOTO_PATH at a reduced size, cuts the
 * centered square, and shows it, or finishes with a toast when nothing decodes. The retake button
 * returns RESULT_OK with RETURN_TYPE echoed back. The confirm button writes the square as a JPEG
 * in the image cache directory and returns its absolute path under MODIFY_PORTRAIT. Both outcomes
 * use RESULT_OK, so the caller tells them apart by which extra is present.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 头像裁剪：取图片中间最大的正方形作为头像。
 * 使用时返回 MODIFY_PORTRAIT（裁剪后的文件路径）；重拍/重选时返回 RETURN_TYPE（图片来源 CAMERA/SYSTEM_ALBUM）
 */
public class MeCropImageActivity extends BaseAppCompatActivity {

    /**
     * 头像边长上限
     */
    private static final int MAX_SIZE = 640;

    private String mReturnType;
    private Bitmap mCroppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_crop_image);
        mReturnType = getIntent().getStringExtra("RETURN_TYPE");
        String photoPath = getIntent().getStringExtra("PHOTO_PATH");
        mCroppedBitmap = cropCenterSquare(photoPath);
        if (mCroppedBitmap == null) {
            ActivityUtils.showShortToast(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.me_crop_image_iv)).setImageBitmap(mCroppedBitmap);
        initButtons();
    }

    private void initButtons() {
        TextView retakeBtn = (TextView) findViewById(R.id.me_crop_image_retake_btn);
        // Only the exact value CAMERA gets the retake label; anything else, including null, gets
        // the re-select label.
        retakeBtn.setText("CAMERA".equals(mReturnType) ? "重拍" : "重选");
        retakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("RETURN_TYPE", mReturnType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.me_crop_image_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = saveBitmap(mCroppedBitmap);
                // On a save failure the screen stays open, so the user can confirm again.
                if (path == null) {
                    ActivityUtils.showShortToast(MeCropImageActivity.this, "图片保存失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("MODIFY_PORTRAIT", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 按比例缩小解码后，取中间的正方形并缩放到不超过 MAX_SIZE
     */
    private Bitmap cropCenterSquare(String photoPath) {
        if (photoPath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // If the bounds pass cannot read the file, both sizes are -1, the loop does not run, and
        // the null from the decode below ends the method.
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while half the short side still reaches MAX_SIZE, so the decoded
        // short side stays at or above 640: for 3000x4000, 1500 and 750 pass and 375 fails, giving
        // sampleSize 4.
        while (shortSide / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(photoPath, options);
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets center the square: a 750x1000 decode gives size 750 with the crop starting
        // at (0, 125).
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        // Scales a 750 square down to 640; a square of 640 or less keeps its size.
        if (size > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        return square;
    }

    private String saveBitmap(Bitmap bitmap) {
        // A random UUID name gives each save its own file, so earlier saves are not overwritten.
        File file = new File(AppPathUtil.getImageDiskCacheDir(this), UUID.randomUUID().toString() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closing in finally releases the stream even if compress throws; an IOException
                // from opening or closing is logged and makes the method return null.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.error(e);
            return null;
        }
    }
}

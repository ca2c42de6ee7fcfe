/*
 * Loads network images, resource images and local files into ImageViews with Glide, optionally
 * showing a default image while loading and on failure. The round variants add CircleTransform,
 * which crops the centre square of the loaded bitmap and draws it as a circle. The head-image
 * variants always use the default user head as placeholder and error image.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galmetra.android.kxtx.R;

import java.io.File;

/**
 * 图片加载工具类（Glide）
 * <p>
 * The Fragment overloads tie the request to the fragment's lifecycle; the Context overloads
 * (Activity included) to the activity's, or to the application's for other contexts.
 */
public class ImageLoader {

    /**
     * 加载图片，加载中和失败时显示默认图
     */
    public static void setImageView(ImageView imageView, String url, int defaultResId, Fragment fragment) {
        // The same resource is shown while the load is in progress and again if it fails.
        Glide.with(fragment).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void setImageView(ImageView imageView, String url, int defaultResId, Context context) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    /**
     * 加载图片，没有默认图
     */
    public static void setImageViewNoDefault(ImageView imageView, String url, Context context) {
        // Without a placeholder, the view keeps whatever it showed until the load completes.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载圆形图片，加载中和失败时显示默认图
     */
    public static void setRoundImageView(ImageView imageView, String url, int defaultResId, Fragment fragment) {
        // The transform is built with the fragment's activity as its context.
        Glide.with(fragment).load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new CircleTransform(fragment.getActivity())).into(imageView);
    }

    public static void setRoundImageView(ImageView imageView, String url, int defaultResId, Context context) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 本地资源图片显示为圆形
     */
    public static void setRoundImageView(ImageView imageView, int resId, Context context) {
        // A local resource needs no placeholder or error image.
        Glide.with(context).load(resId).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 圆形用户头像，默认图为用户默认头像
     */
    public static void setHeadRoundImageView(ImageView imageView, String url, Context context) {
        setRoundImageView(imageView, url, R.drawable.app_default_user_head, context);
    }

    public static void setHeadRoundImageView(ImageView imageView, File file, Context context) {
        // Same chain as the URL overload, with a File as the source.
        Glide.with(context).load(file).placeholder(R.drawable.app_default_user_head)
                .error(R.drawable.app_default_user_head).transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * Crops the centre square of the bitmap and draws it as a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The square side is the shorter edge; for a 400 by 300 bitmap, size is 300, x is 50
            // and y is 0, which keeps the middle 300 columns.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // A reused bitmap of the right size comes from Glide's pool when one is available;
            // otherwise a new one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the squared bitmap from the canvas origin, so the circle drawn at
            // (r, r) lines up with it exactly; CLAMP only matters for points outside the bitmap.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // For size 300, r is 150, so the circle touches all four edges and the corners are not
            // painted.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key for transformed images, so it has to
            // change if the drawing ever changes.
            return "com.galmetra.android.kxtx.app.utils.ImageLoader.CircleTransform";
        }
    }
}

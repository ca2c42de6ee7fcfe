/*
 * One page of the image viewer: shows a single image loaded by Glide, with a spinner until it
 * arrives. newInstance stores the URL in the arguments, and onCreate reads it back. onCreateView
 * finds the image and spinner views, and onActivityCreated starts the load into them. Taps and
 * long presses on the image go to the host activity when it implements OnPictureTapListener.
 */
package com.galmetra.android.kxtx.global.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.business.comp.TbcImageView;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.global.constants.CommonImageConstants;

/**
 * 查看大图使用fragment承载每张大图
 */
public class CommonShowImagePagerFragment extends BaseAppFragment {
    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 图片控件
     */
    private TbcImageView imageView;

    private ProgressBar progressBar;

    /**
     * 返回实例的时候，传入加载图片地址
     */
    public static CommonShowImagePagerFragment newInstance(String imageUrl) {
        // Passing the URL through arguments rather than a field lets the system recreate the
        // fragment with the same image.
        final CommonShowImagePagerFragment f = new CommonShowImagePagerFragment();
        final Bundle args = new Bundle();
        args.putString(CommonImageConstants.URL, imageUrl);
        f.setArguments(args);
        return f;
    }

    private OnPictureTapListener mOnPictureTapListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface only gets the error logged. The listener
        // stays null, and taps and long presses are then ignored.
        try {
            mOnPictureTapListener = (OnPictureTapListener) activity;
        } catch (Exception e) {
            LogUtil.error(activity.toString() + " must implement OnPictureTapListener", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The literal "url" equals CommonImageConstants.URL, the key that newInstance wrote.
        // Without arguments, imageUrl is null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so imageView and progressBar are already set. Both
        // callbacks return false, so Glide still applies the result or the error to imageView
        // itself. The callbacks only hide the spinner, adding a toast on failure.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        ActivityUtils.showShortToast(getContext(), "图片加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .fitCenter()
                .into(imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.galmetra.android.kxtx.R.layout.common_show_image_detail, container, false);
        imageView = (TbcImageView) v.findViewById(com.galmetra.android.kxtx.R.id.common_show_image_detail_img);
        progressBar = (ProgressBar) v.findViewById(com.galmetra.android.kxtx.R.id.common_show_image_detail_loading);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPictureTapListener != null) {
                    mOnPictureTapListener.onPictureTap(imageUrl);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnPictureTapListener != null) {
                    mOnPictureTapListener.onPictureLongClick(imageUrl);
                }
                // Returning true consumes the long press, so a plain click is not also delivered
                // afterwards.
                return true;
            }
        });
        return v;
    }

    /**
     * Callbacks the host activity implements; CommonShowImageActivity closes on a tap and offers
     * saving on a long press.
     */
    public interface OnPictureTapListener {
        void onPictureTap(String url);

        void onPictureLongClick(String url);
    }
}

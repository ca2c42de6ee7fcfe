/*
 * ImageView subclass with only the two standard constructors; it adds no behaviour of its own.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看大图的图片控件
 */
public class TbcImageView extends ImageView {

    public TbcImageView(Context context) {
        super(context);
    }

    public TbcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

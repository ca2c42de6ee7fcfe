/*
 * Adds nothing to TextView: both constructors pass straight to the parent, so it behaves as a
 * TextView styled by its layout.
 */
package com.galmetra.android.mc.comp.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的文字控件（如返回按钮），图标由布局的 drawableLeft 等给出。
 */
public class TbcDrawableTextView extends TextView {

    public TbcDrawableTextView(Context context) {
        super(context);
    }

    public TbcDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

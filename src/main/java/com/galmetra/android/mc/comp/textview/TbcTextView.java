/*
 * Adds nothing to TextView; its two constructors forward to the parent, so it acts as a plain
 * TextView wherever a layout uses it.
 */
package com.galmetra.android.mc.comp.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 通用文字控件（标题栏按钮等）。
 */
public class TbcTextView extends TextView {

    public TbcTextView(Context context) {
        super(context);
    }

    public TbcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

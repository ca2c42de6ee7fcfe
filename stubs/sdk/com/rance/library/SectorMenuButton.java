// Stand-in for the rance sector menu library (com.rance.library), which no registry serves: a
// menu button usable from a layout. Button 0 is the main button: a click expands or collapses
// the others. A click on button i (i >= 1) of the expanded menu collapses it and reports i.
// The sector animation and the press effect are not rebuilt: the buttons sit in a row, each a
// 40dp square that its icon fills.
package com.rance.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class SectorMenuButton extends LinearLayout {

    private static final int BUTTON_SIZE_DP = 40;

    private ButtonEventListener mListener;
    private boolean mPressEffect = true;
    private boolean mExpanded;

    public SectorMenuButton(Context context) {
        super(context);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        mExpanded = false;
        for (int i = 0; i < buttonDatas.size(); i++) {
            ButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(data.getIconResId());
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = data.getIconPaddingPx();
            button.setPadding(padding, padding, padding, padding);
            button.setBackgroundColor(data.getBackgroundColor());
            button.setVisibility(i == 0 ? VISIBLE : GONE);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(index);
                }
            });
            int size = (int) (BUTTON_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
            addView(button, new LayoutParams(size, size));
        }
    }

    public void setPressEffect(boolean pressEffect) {
        mPressEffect = pressEffect;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        mListener = listener;
    }

    private void onButtonClick(int index) {
        if (index == 0) {
            setExpanded(!mExpanded);
            return;
        }
        setExpanded(false);
        if (mListener != null) {
            mListener.onButtonClicked(index);
        }
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (mListener != null) {
            if (expanded) {
                mListener.onExpand();
            } else {
                mListener.onCollapse();
            }
        }
    }
}

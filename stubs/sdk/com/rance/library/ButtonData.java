// Stand-in for the rance sector menu library (com.rance.library), which no registry serves:
// one button of a SectorMenuButton (icon, padding, background colour).
package com.rance.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ButtonData {

    private int iconResId;
    private int iconPaddingPx;
    private int backgroundColor;

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.iconResId = iconResId;
        data.iconPaddingPx = (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        return data;
    }

    public void setBackgroundColorId(Context context, int colorResId) {
        backgroundColor = ContextCompat.getColor(context, colorResId);
    }

    int getIconResId() {
        return iconResId;
    }

    int getIconPaddingPx() {
        return iconPaddingPx;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}

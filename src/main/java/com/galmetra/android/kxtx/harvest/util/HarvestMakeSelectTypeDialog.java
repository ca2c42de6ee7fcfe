/*
 * A bottom sheet that lets the user pick what kind of harvest to make: image with text, or image
 * with sound. The layout is inflated in the constructor, and initItemList wires three image
 * buttons before the dialog is ever shown. onCreate installs the view at full screen width with a
 * bottom-entry animation, in the same way as the other dialogs in this package. The chosen type
 * goes back to the caller as a fixed string through ItemSelectedListener. The Builder gathers the
 * context, the theme and that listener.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.mc.util.DensityUtils;

/**
* @className HarvestMakeSelectTypeDialog
* @description 选择制作的收获类型
*/
public class HarvestMakeSelectTypeDialog extends Dialog {

    private Context mContext;
    private ItemSelectedListener mItemSelectedListener;
    private View dialogView;

    /**
     * Receives exactly one of two literals, "IMAGE_TEXT" or "IMAGE_SOUND". Callers compare against
     * these strings, so renaming them here changes the contract.
     */
    public interface ItemSelectedListener {
        void onItemSelected(String fileType);
    }


    public HarvestMakeSelectTypeDialog(Context context, int theme, ItemSelectedListener itemSelectedListener) {
        super(context, theme);
        mContext = context;
        mItemSelectedListener = itemSelectedListener;
        // Inflated with a null parent so the dialog can take it as its content view later in
        // onCreate.
        dialogView = LayoutInflater.from(context).inflate(R.layout.harvest_make_type_select_dialog, null);
        initComponents();
    }

    private void initComponents() {
        // The listener captured here is the one passed to the constructor, so replacing
        // mItemSelectedListener afterwards does not change the click handlers.
        initItemList(mItemSelectedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView; reordering these two calls throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wmp = window.getAttributes();
        wmp.width = DensityUtils.getScreenWidth(mContext);
        window.setAttributes(wmp);
        window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
    }

    private void setTilte(String title) {

    }

    private void setOnCancelClick() {

    }

    /**
     * Wires three buttons. Each type button reports its type and then dismisses the dialog. The
     * cancel button only dismisses, so the listener is never called when the user backs out.
     */
    private void initItemList(final ItemSelectedListener itemSelectedListener) {
        ImageView graphicIcon = (ImageView) dialogView.findViewById(R.id.harvest_make_type_graphic_btn);
        graphicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the choice is simply dropped, but the dialog still
                // closes.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected("IMAGE_TEXT");
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                HarvestMakeSelectTypeDialog.this.dismiss();
            }
        });

        ImageView soundIcon = (ImageView) dialogView.findViewById(R.id.harvest_make_type_sound_btn);
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected("IMAGE_SOUND");
                }
                HarvestMakeSelectTypeDialog.this.dismiss();
            }
        });

        ImageView cancelBtn = (ImageView) dialogView.findViewById(R.id.harvest_make_window_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HarvestMakeSelectTypeDialog.this.dismiss();
            }
        });
    }


    /**
     * Every field is optional. A missing listener is tolerated by the click handlers, and a
     * missing theme becomes 0.
     */
    public static final class Builder {
        private Context context;
        private int themeId;
        private ItemSelectedListener itemSelectedListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder themeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public Builder itemSelectedListener(ItemSelectedListener itemSelectedListener) {
            this.itemSelectedListener = itemSelectedListener;
            return this;
        }

        public HarvestMakeSelectTypeDialog build() {
            return new HarvestMakeSelectTypeDialog(context, themeId, itemSelectedListener);
        }
    }

}

/*
 * Shows a shadowed two-button dialog that asks before closing the app. Its title is the exit-tips
 * string formatted with the app name, and the button indices follow the order given to setBtnList:
 * 0 is cancel and 1 is ok.
 */
package com.galmetra.android.kxtx.uc.util;

import android.app.Activity;
import android.app.Dialog;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.utils.AppCommonUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;

public class AppExitDialogUtil {
    /**
     * 显示退出提示框
     */
    public static void showExitDialog(final Activity activity) {
        String dialogTitle = ResourcesUtils.getString(R.string.app_exit_tips, ResourcesUtils.getString(R.string.app_name));
        TbcDialog dialog =
                new TbcDialog.Builder().context(activity).setTitle(dialogTitle).setBtnList(
                        new int[]{R.string.app_cancel, R.string.app_ok}).setBtnSelectListener(new TbcDialog.BtnSelectListener() {

                    @Override
                    public void itemSelected(String text, int index, Dialog dialog) {
                        // Only index 1, the ok button, exits the app; either button then dismisses
                        // the dialog.
                        if (1 == index) {
                            AppCommonUtil.exitApp(activity);
                        }
                        dialog.dismiss();
                    }
                }).setShadow(true).build();
        dialog.show();
    }
}

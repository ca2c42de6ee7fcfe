/*
 * Builds and shows a bottom-anchored dialog for choosing how to pay a tip. It inflates the layout,
 * fills in the amount and the wallet balance, styles the wallet row by whether the integer balance
 * covers the fee, and wires the close and weixin rows. Picking the weixin row dismisses the dialog
 * and then passes WEXIN_TYPE and the fee to the caller's OnItemClickListener; the close button
 * only dismisses. Each call builds a new Dialog and keeps no state between calls.
 */
package com.galmetra.android.kxtx.society.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.mc.util.DensityUtils;

public class HarvestPayDialogUtil {
    /**
     * Pay-type codes passed as the first argument of OnItemClickListener.onClick.
     */
    public final static int WEXIN_TYPE = 0;
    public final static int GUANGHUABI_TYPE = 1;

    /**
     * Called with the chosen pay type and the fee, unboxed to a primitive float, after the dialog
     * has already been dismissed.
     */
    public interface OnItemClickListener {
        public void onClick(int payType, float fee);
    }

    /**
     * 显示支付方式选择对话框
     *
     * @param activity            当前Activity
     * @param totalFee            金额
     * @param userBalance         钱包余额
     * @param onItemClickListener 支付方式点击回调
     **/
    public static void showPayWayDialog(final Activity activity, final Float totalFee, final int userBalance, final OnItemClickListener onItemClickListener) {

        final Dialog payWayDialog = new Dialog(activity, R.style.harvest_tip_play_way_dialog_style);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.
                harvest_tip_pay_way_dialog, null);
        TextView amount_number = (TextView) contentView.
                findViewById(R.id.harvest_tip_pay_way_dialog_amount_number);
        ImageView closeBtn = (ImageView) contentView.
                findViewById(R.id.harvest_tip_pay_way_dialog_close_btn);
        RelativeLayout weixinPayRl = (RelativeLayout) contentView.
                findViewById(R.id.harvest_tip_pay_way_dialog_weixin_pay);
        RelativeLayout walletPayRl = (RelativeLayout) contentView.
                findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay);
        final TextView walletPay_balance = (TextView) contentView.
                findViewById(R.id.harvest_tip_pay_way_dialog_wallet_balance);
        walletPay_balance.setText(ResourcesUtils.
                getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, userBalance));
        amount_number.setText(ResourcesUtils.getString(R.string.harvest_tip_money, totalFee));
        // The int balance is widened to float and compared with the fee. Balance 50 and fee 30.5
        // give 19.5, so the row text is black with the normal balance string; balance 20 and fee
        // 30.5 give -10.5, so it turns gray with the insufficient string. A null totalFee throws
        // here on unboxing.
        if ((userBalance - Float.valueOf(totalFee)) >= 0) {
            walletPayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            walletPay_balance.setTextColor(ResourcesUtils.
                    getColor(R.color.app_text_black));
            walletPay_balance.setText(ResourcesUtils.
                    getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, userBalance));
        } else {
            walletPay_balance.setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
            walletPay_balance.setText(ResourcesUtils.
                    getString(R.string.harvest_tip_pay_way_dialog_wallet_balance_insufficient, userBalance));
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payWayDialog != null) {
                    payWayDialog.dismiss();
                }
            }
        });

        weixinPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback closes the dialog even if the listener goes on to
                // open a payment screen; a null listener would throw on this click.
                if (payWayDialog != null) {
                    payWayDialog.dismiss();
                }
                onItemClickListener.onClick(WEXIN_TYPE, totalFee);
            }
        });

        payWayDialog.setContentView(contentView);
        payWayDialog.setCanceledOnTouchOutside(true);
        payWayDialog.setCancelable(true);
        Window dialogWindow = payWayDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
        // The window spans the full display width in pixels and gets a fixed height of 300 dp
        // converted by DensityUtils.dpToPx, so its size does not follow the measured content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = DensityUtils.dpToPx(activity, 300);
        lp.alpha = 9f;

        dialogWindow.setAttributes(lp);
        payWayDialog.show();
    }


}

/*
 * Lets a user tip the author of a share, either with whole coins from their balance or with an
 * amount they type and pay through WeChat Pay. The screen shows six preset amounts; a tap is
 * checked against mUserBalance, which the presenter fills through showGuanghuabiCount, and then
 * confirmed before the presenter sends the coin payment. The other-amount button first asks the
 * presenter for the balance, which comes back through showPayDialog to open an input dialog whose
 * payWay field picks the path. On the WeChat path the presenter creates an order and startPay
 * stores prepayId and starts payment. A local broadcast then reports the result, and a success
 * code triggers orderQuery, whose outcome arrives in showPayResult.
 */
package com.galmetra.android.kxtx.society.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.NoScrollGridView;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.presenter.SocietyTipPresenter;
import com.galmetra.android.kxtx.society.util.CashierInputFilter;
import com.galmetra.android.kxtx.society.util.WxNativePayUtil;
import com.galmetra.android.kxtx.society.view.SocietyTipView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocietyTipActivity extends BaseMVPActivity<SocietyTipPresenter> implements SocietyTipView {

    // 分享人头像
    @BindView(R.id.harvest_tip_user_avatar)
    ImageView mHarvestTipUserAvatar;

    // 分享人姓名
    @BindView(R.id.harvest_tip_user_name)
    TextView mHarvestTipUserName;

    // 金额种类 gridview
    @BindView(R.id.harvest_tip_amount_type_gridview)
    NoScrollGridView mHarvestTipAmountTypeGridview;

    // 其他金额按钮
    @BindView(R.id.harvest_tip_other_amount_type)
    TextView mHarvestTipOtherAmountType;

    //光华币数量
    @BindView(R.id.harvest_tip_amount_guanghuabi_count)
    TextView mHarvestTipAmountGuanghuabiCountType;


    // 打赏金额集合
    private static final Integer[] AMOUNTNUMBER = { 1, 6, 8, 11, 50, 100 };

    /**
     * Shown as the payee name; getStringExtra yields null when the "nick_name" extra is absent.
     */
    private String nickName;

    private String faceUrl;

    /**
     * Sent, with corpCode and the "USER_SHARE" tag, in every coin payment and WeChat order
     * request.
     */
    private String shareId;

    // 企业Code
    private String corpCode;


    // 默认选择光华币支付
    private int payWay = 3;


    /**
     * Coin balance from showGuanghuabiCount. It stays 0 until that callback, so every preset tap
     * before then is reported as over balance.
     */
    private int mUserBalance;


    /**
     * Registered in initBroadCast and unregistered in onDestroy, so it lives as long as the
     * activity.
     */
    private WeixinPayBroadcastReceiver localReceiver;

    /**
     * Set by startPay and read when the receiver gets success code 0; while it is null or blank,
     * no order query is made.
     */
    private String prepayId;


    /**
     * The presenter gets this activity as its SocietyTipView and answers through the show and
     * startPay callbacks below.
     */
    @Override
    protected SocietyTipPresenter initPresenter() {
        return new SocietyTipPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_tip);
        // initData must run before initViews, which shows nickName and loads faceUrl straight
        // away.
        initData();
        initViews();
        initBroadCast();
    }

    private void initData() {
        nickName = getIntent().getStringExtra("nick_name");
        faceUrl = getIntent().getStringExtra("face_url");
        shareId = getIntent().getStringExtra("share_id");
        corpCode = getIntent().getStringExtra("enterprise_code");
    }

    private void initViews() {
        initFinishBtn(R.id.return_btn);
        mHarvestTipUserName.setText(nickName);
        ImageLoader.setRoundImageView(mHarvestTipUserAvatar, faceUrl, R.drawable.app_default_user_head, this);
        // Each preset becomes a one-entry map under "number", which SimpleAdapter copies into the
        // item's number TextView.
        List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();

        for (int i = 0; i < AMOUNTNUMBER.length; i++) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("number", AMOUNTNUMBER[i]);
            data.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.harvest_tip_amount_type_gridview_item, new String[] { "number" },
                new int[] { R.id.harvest_tip_amount_type_gridview_item_number });
        mHarvestTipAmountTypeGridview.setAdapter(adapter);
        mHarvestTipAmountTypeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, Integer> map = (Map<String, Integer>)parent.getItemAtPosition(position);
                final Integer number = map.get("number");
                if (number != null) {
                    // Example with a balance of 10: tapping 11 shows the insufficient-balance
                    // toast, while tapping 8 opens the confirm dialog for 8 coins.
                    if (number > mUserBalance) {
                        ActivityUtils.showShortToast(SocietyTipActivity.this, "你的光华币余额不足");
                    } else {
                        guanghuabiPayDialog(number);
                    }
                }
            }
        });
        mHarvestTipOtherAmountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not open here; the presenter fetches the balance and then calls
                // showPayDialog.
                mPresenter.getUserCoinAmount();
            }
        });

        // The balance arrives later through showGuanghuabiCount, which also sets mUserBalance.
        mPresenter.getGuanghuabiCount();
    }


    private void initBroadCast() {
        localReceiver = new WeixinPayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts with exactly this action reach the receiver.
        filter.addAction("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
    }

    private void guanghuabiPayDialog(final int number) {
        TbcDialog dialog = new TbcDialog.Builder().context(this).setContent("确定打赏吗？").setBtnList(new String[] { "取消", "确定" })
                                                  .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                                                      @Override
                                                      public void itemSelected(String btnText, int position, Dialog dialog) {
                                                          // Index 1 is the second button in the list ("确定");
                                                          // the first button only closes the dialog, and the
                                                          // dialog closes either way.
                                                          if (position == 1) {
                                                              mPresenter.guanghuabiPay(number, corpCode, shareId, "USER_SHARE");
                                                          }
                                                          dialog.dismiss();
                                                      }
                                                  }).setShadow(true).build();
        dialog.show();
    }

    /**
     * userBalance is the value handed to showPayDialog, not mUserBalance, and is used for both the
     * label and the over-balance check.
     */
    private void showOtherAmountNumberDialog(int userBalance) {
        View contentView = getLayoutInflater().inflate(R.layout.harvest_tip_other_amount_dialog, null);
        final Dialog otherAmountNumberDialog = new Dialog(this, R.style.harvest_tip_play_way_dialog_style);
        final EditText otherAmountNumberEditText = (EditText)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_number_et);
        otherAmountNumberEditText.setFilters(new InputFilter[] { new CashierInputFilter() });
        final TextView amountNumberTextView = (TextView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_amount_number);
        amountNumberTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_money, "0"));
        final ImageView weixinPayImageView = (ImageView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_weixin_pay);
        final ImageView aliPayImageView = (ImageView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_ali_pay);
        final TextView balanceTextView = (TextView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_wallet_balance);
        balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, userBalance));
        ImageView okImageView = (ImageView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_ok_btn);
        ImageView cancelImageView = (ImageView)contentView.findViewById(R.id.harvest_tip_other_amount_dialog_cancel_btn);
        otherAmountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The amount label follows the raw text, so it also updates when the field is
                // empty.
                amountNumberTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_money, s.toString()));
                // Blank text skips the check and leaves the balance line as it was after the last
                // non-blank entry.
                if (StringUtils.isNotBlank(s.toString())) {
                    Float enterNumber = Float.valueOf(s.toString());
                    // Example with a balance of 5: entering 5 keeps the black normal text, while
                    // 5.5 gives 5 - 5.5 < 0 and switches to the gray insufficient text.
                    if (userBalance - enterNumber >= 0) {
                        balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
                        balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance,
                                userBalance));
                    } else {
                        balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
                        balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance_insufficient,
                                userBalance));
                    }
                }
            }
        });

        weixinPayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payWay is an activity field, so a choice made here is still set the next time
                // this dialog opens; until an icon is tapped, it stays at the coin path, 3.
                payWay = 1;
                weixinPayImageView.setImageResource(R.drawable.harvest_tip_pay_way_selected_icon);
                aliPayImageView.setImageResource(R.drawable.harvest_tip_pay_way_unselected_icon);
            }
        });
        aliPayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 2;
                aliPayImageView.setImageResource(R.drawable.harvest_tip_pay_way_selected_icon);
                weixinPayImageView.setImageResource(R.drawable.harvest_tip_pay_way_unselected_icon);
            }
        });
        okImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String totalFee = otherAmountNumberEditText.getText().toString();
                if (StringUtils.isBlank(totalFee)) {
                    ActivityUtils.showShortToast(SocietyTipActivity.this, "请输入打赏数额");
                } else {
                    if (payWay == 0) {
                        ActivityUtils.showShortToast(SocietyTipActivity.this, "请选择支付方式");
                    } else {
                        // The dialog closes before the chosen path runs, so the input is gone even
                        // when the whole-coin check below rejects it.
                        if (otherAmountNumberDialog != null) {
                            otherAmountNumberDialog.dismiss();
                        }

                        if (payWay == 1) {//微信支付
                            //1.判断是否支持微信支付
                            boolean supportWxPay = WxNativePayUtil.isSupportWxPay(SocietyTipActivity.this);
                            if (supportWxPay) {
                                // totalFee is sent exactly as typed, so a decimal amount is
                                // allowed on this path.
                                createOrder(totalFee);
                            } else {
                                ActivityUtils.showShortToast(SocietyTipActivity.this, "未安装微信或微信版本不支持支付");
                            }
                        } else if (payWay == 2) {//支付宝支付


                        } else if (payWay == 3) {
                            //光华币支付：光华币只能整数打赏
                            float coins = Float.parseFloat(totalFee);
                            // Example: "12.5" parses to 12.5, which differs from its int 12, so a
                            // toast appears; "12" or "12.0" pays 12 coins.
                            if (coins != (int) coins) {
                                ActivityUtils.showShortToast(SocietyTipActivity.this, "光华币打赏须为整数");
                            } else {
                                mPresenter.guanghuabiPay((int) coins, corpCode, shareId, "USER_SHARE");
                            }
                        }
                    }
                }
            }
        });
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherAmountNumberDialog != null) {
                    otherAmountNumberDialog.dismiss();
                }
            }
        });

        // The window attributes below are set only after setContentView, on the window that now
        // holds the inflated layout.
        otherAmountNumberDialog.setContentView(contentView);
        otherAmountNumberDialog.setCanceledOnTouchOutside(true);
        otherAmountNumberDialog.setCancelable(true);
        Window dialogWindow = otherAmountNumberDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The window is centred, and this y offset shifts it by 20 pixels from the centred
        // position.
        lp.y = -20;
        // 300 dp is turned into pixels for this device's density.
        lp.width = DensityUtils.dpToPx(this, 300);
        // Zero specs are MeasureSpec.UNSPECIFIED, so the layout reports its natural height, which
        // then becomes the window height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        otherAmountNumberDialog.show();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after super.setStatusBar, so this colour replaces whatever the base class set.
        StatusBarUtil.setColorNoTranslucent(this, ResourcesUtils.getColor(R.color.society_tip_activity_statusbar_color));
    }

    private void createOrder(String totalFee) {
        mPresenter.wxUnifiedOrder(corpCode, shareId, "USER_SHARE", totalFee);
    }

    @Override
    public void startPay(HpayResData hpayResData) {
        // Stored before payment starts, because the broadcast that follows carries only a result
        // code.
        prepayId = hpayResData.getPrepayId();
        WxNativePayUtil.pay(this, hpayResData);
    }

    @Override
    public void showPayDialog(int userBalance) {
        showOtherAmountNumberDialog(userBalance);
    }


    @Override
    public void showPayResult(String payStatus) {
        // Only "PAY_SUCCESS" closes the screen; any other status, null included, gives a failure
        // toast and keeps the user here.
        if ("PAY_SUCCESS".equals(payStatus)) {
            ActivityUtils.showShortToast(this, "打赏成功");
            finish();
        } else {
            ActivityUtils.showShortToast(this, "打赏失败");
        }
    }

    @Override
    public void showGuanghuabiCount(int userBalance) {
        // Later preset taps are checked against this value.
        mUserBalance = userBalance;
        mHarvestTipAmountGuanghuabiCountType.setText("光华币:" + userBalance);
    }

    @Override
    public void showGuanghuabiPayResult(String result) {
        // Unlike showPayResult, success waits 1500 ms before finishing, and results other than the
        // two handled strings do nothing.
        if ("REWARD_SUCCESS".equals(result)) {
            // Both entry points are disabled so that no second tip can start during the delay
            // before finish.
            mHarvestTipAmountTypeGridview.setEnabled(false);
            mHarvestTipOtherAmountType.setEnabled(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Toast toast = Toast.makeText(SocietyTipActivity.this, "打赏成功", Toast.LENGTH_SHORT);
                    toast.show();
                    Handler handler = new Handler();
                    // The Handler is created inside the UI-thread runnable, so the delayed cancel
                    // and finish also run on that thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (toast != null) {
                                toast.cancel();
                            }
                            finish();
                        }
                    }, 1500);
                }
            });
        } else if ("REWARD_FAIL".equals(result)) {
            ActivityUtils.showShortToast(this, "打赏失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregisterReceiver is called only when initBroadCast got as far as
        // creating the receiver.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
    }

    private class WeixinPayBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "wxpay_result" defaults to 100, which reaches the default branch
            // and shows the generic failure toast.
            int code = intent.getIntExtra("wxpay_result", 100);
            switch (code) {
                case 0://支付成功（成功）
                    // A success code only starts a server-side order query, and the final message
                    // comes from showPayResult.
                    if (StringUtils.isNotBlank(prepayId)) {
                        mPresenter.orderQuery(prepayId);
                    }
                    break;
                case -1://支付发生错误
                    ActivityUtils.showShortToast(SocietyTipActivity.this, "支付发生错误");
                    break;
                case -2://用户取消支付
                    ActivityUtils.showShortToast(SocietyTipActivity.this, "用户取消支付");
                    break;
                default:
                    ActivityUtils.showShortToast(SocietyTipActivity.this, "支付失败");
                    break;
            }
        }
    }

}

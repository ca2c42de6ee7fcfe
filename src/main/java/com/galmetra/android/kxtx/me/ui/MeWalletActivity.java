/*
 * Wallet screen that lists recharge goods in a three-column grid, shows the user's balance and
 * starts a WeChat payment. The confirm button reads the goods id stored under GOODSID and asks the
 * presenter for a unified order, and startPay keeps the prepay id and hands the order to
 * WxNativePayUtil. The payment outcome arrives as a local broadcast, registered in onCreate and
 * unregistered in onDestroy. Code 0 queries the saved prepay id, and showPayResult reports the
 * outcome and reloads the balance on success.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.me.adapter.MeWalletRechargeListAdapter;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.kxtx.me.presenter.MeWalletPresenter;
import com.galmetra.android.kxtx.me.view.MeWalletView;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.util.WxNativePayUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.text.DecimalFormat;
import java.util.List;

public class MeWalletActivity extends BaseMVPActivity<MeWalletPresenter> implements MeWalletView {

    /**
     * Set by startPay and read by the broadcast receiver; while it is null or blank, a success
     * broadcast triggers no order query.
     */
    private String prepayId;
    @BindView(R.id.me_revenue_and_expenditure_details_btn)
    TextView mMeRevenueAndExpenditureDetailsBtn;
    @BindView(R.id.me_current_balance)
    TextView mMeCurrentBalance;
    @BindView(R.id.recharge_rl)
    RecyclerView mRechargeRl;
    @BindView(R.id.me_wallet_confirm_payment_btn)
    Button mMeWalletConfirmPaymentBtn;

    private MeWalletRechargeListAdapter mMeWalletRechargeListAdapter;
    private WeixinPayBroadcastReceiver localReceiver;

    @Override
    protected MeWalletPresenter initPresenter() {
        return new MeWalletPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_wallet);
        mPresenter.getGoodsList();
        initViews();
        // Registered during onCreate, before any payment can be started from this screen.
        initBroadCast();
        mPresenter.getUserBalance();
    }

    private void initViews() {
        initFinishBtn(R.id.return_btn);
        // 初始化商品list
        mMeWalletRechargeListAdapter = new MeWalletRechargeListAdapter();
        // Three goods per grid row.
        GridLayoutManager mgr = new GridLayoutManager(MeWalletActivity.this,3);
        mRechargeRl.setLayoutManager(mgr);
        mRechargeRl.setAdapter(mMeWalletRechargeListAdapter);
        //点击收支明细button进入收支明细页面
        mMeRevenueAndExpenditureDetailsBtn
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(MeWalletActivity.this,
                                MeRevenueAndExpenditureDetailActivity.class);
                    }
                });

        //点击确认充值button
        mMeWalletConfirmPaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no goods id was stored, the empty default is still passed to the presenter.
                String goodsId = TbcSharedpreferences.get("GOODSID", "");
                mPresenter.wxUnifiedOrder("harvest_public",goodsId,"RECHARGE","harvest_default");

            }
        });
    }

    @Override
    public void showUserBalance(Float userBalance) {

        // The pattern keeps at least one integer digit and exactly two decimals, e.g. 12.5f
        // becomes "12.50" and 0.3f becomes "0.30".
        mMeCurrentBalance.setText(new DecimalFormat("######0.00").format(userBalance));
    }

    @Override
    public void showGoodsList(List<Goods> goodsList) {
        mMeWalletRechargeListAdapter.updataData(goodsList);
    }

    @Override
    public void startPay(HpayResData hpayResData) {
        // Kept so the success broadcast can query this order.
        prepayId = hpayResData.getPrepayId();
        WxNativePayUtil.pay(this, hpayResData);
    }

    @Override
    public void showPayResult(String paystatus) {
        // Any other status, null included, counts as a failure.
        if ("PAY_SUCCESS".equals(paystatus)) {
            ActivityUtils.showShortToast(this, "充值成功");
            mPresenter.getUserBalance();
        } else {
            ActivityUtils.showShortToast(this, "充值失败");
        }
    }

    private void initBroadCast() {
        // 初始化广播
        localReceiver = new WeixinPayBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action string must equal the one used by the sender of the payment result.
        intentFilter.addAction("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initBroadCast so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    /**
     * 微信支付结果广播接收类
     */
    private class WeixinPayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 100, which falls to the default case.
            int wxpayResult = intent.getIntExtra("wxpay_result", 100);
            // 0：表示用户交易成功 -1：表示系统错误 -2：表示用户取消了支付
            switch (wxpayResult) {
                case 0:
                    // Success only starts an order query; the final message comes from
                    // showPayResult.
                    if (StringUtils.isNotBlank(prepayId)) {
                        mPresenter.orderQuery(prepayId);
                    }
                    break;
                case -2:
                    ActivityUtils.showShortToast(MeWalletActivity.this, "用户取消支付");
                    break;
                case -1:
                    ActivityUtils.showShortToast(MeWalletActivity.this, "支付发生错误");
                    break;
                default:
                    ActivityUtils.showShortToast(MeWalletActivity.this, "支付失败");
                    break;
            }
        }
    }

}

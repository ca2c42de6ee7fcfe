/*
 * Shows one live event handed over by the list screen, lets the user buy it when it has a fee, and
 * opens the watch screen for its sessions. onCreate reads the event from the intent, fills the
 * views, registers a local receiver for WeChat pay results and starts a VHall login. Buying goes
 * through the presenter. The buy button asks for the wallet balance, showPayDialog opens the
 * choice of payment, and the choice goes back to the presenter. Results return through startWxPay,
 * the receiver and showPayResult. The event's purchase flag is shared state that decides whether
 * paid sessions can be entered.
 */
package com.galmetra.android.kxtx.live.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.live.adapter.LiveDetailAdapter;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;
import com.galmetra.android.kxtx.live.presenter.LiveDetailPresenter;
import com.galmetra.android.kxtx.live.uilibs.Param;
import com.galmetra.android.kxtx.live.uilibs.watch.WatchActivity;
import com.galmetra.android.kxtx.live.view.LiveDetailView;
import com.galmetra.android.kxtx.me.ui.MeWalletActivity;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.util.WxNativePayUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestListView;
import com.galmetra.android.mc.util.DateUtil;
import com.galmetra.android.mc.util.DensityUtils;
import com.vhall.business.VhallSDK;
import com.vhall.business.data.UserInfo;
import com.vhall.business.data.source.UserInfoDataSource;

import java.text.DecimalFormat;

public class LiveDetailActivity extends BaseMVPActivity<LiveDetailPresenter> implements LiveDetailView {
    @BindView(R.id.live_detail_live_poster)
    ImageView mLiveDetailLivePoster;
    @BindView(R.id.live_detail_live_title)
    TextView mLiveDetailLiveTitle;
    @BindView(R.id.live_detail_live_cost)
    TextView mLiveDetailLiveCost;
    @BindView(R.id.live_detail_live_time)
    TextView mLiveDetailLiveTime;
    @BindView(R.id.live_detail_live_creator)
    TextView mLiveDetailLiveCreator;
    @BindView(R.id.live_detail_live_list)
    NestListView mLiveDetailLiveList;
    @BindView(R.id.live_detail_live_summary)
    TextView mLiveDetailLiveSummary;
    @BindView(R.id.live_detail_live_enter_btn)
    TextView mLiveDetailLiveEnterBtn;
    @BindView(R.id.live_detail_live_cost_ll)
    LinearLayout mLiveCostLinearLayout;
    @BindView(R.id.live_detail_live_link_tv)
    TextView mLiveDetailLiveLinkTv;

    /**
     * Read from the intent in initData. showPayResult sets its purchase flag to true after a
     * successful payment, which unlocks the item clicks below.
     */
    MsHarvestLive msHarvestLive;
    /**
     * The fee as text, e.g. a fee of 30.0 gives "30.0". It is shown in the pay dialog, parsed back
     * with Float.valueOf for the balance check and sent with the WeChat order.
     */
    private String totalFee;
    /**
     * Written by startWxPay and read by the receiver, so the order query after a WeChat result
     * knows which order to check.
     */
    private  String prepayId;
    private WeixinPayBroadcastReceiver localReceiver;

    @Override
    protected LiveDetailPresenter initPresenter() {
        return new LiveDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_detail);
        // initData must run before initComponents, because initComponents reads msHarvestLive for
        // every view.
        initData();
        initComponents();
        // Registered here and unregistered in onDestroy, so the receiver is live for the
        // activity's whole lifetime.
        initBroadCast();
        //进入直播前先登录微吼
        loginVHall(MainApplication.getUserId_2(),"000000");
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initBroadCast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    //登录Vhall
    private void loginVHall(String username,String userpass) {
        // On success the VHall user id is stored in MainApplication, and enterLiveRoom reads it
        // from there when it builds the watch parameters. An error is only logged and leaves that
        // id as it was.
        VhallSDK.getInstance().login(username, userpass, new UserInfoDataSource.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (userInfo != null){
                        MainApplication.user_vhall_id=userInfo.user_id;
                    }
                }

                @Override
                public void onError(int errorCode, String errorReason) {
                    LogUtil.debug("VHallLiveMainActivity","errorCode:"+errorCode+" errorReason:"+errorReason);
                }
            });
    }

    private void initData() {
        // Needs the "MsHarvestLive" extra that LiveMainFragment puts in. Without it msHarvestLive
        // is null and the fee read on the next line throws.
        msHarvestLive = getIntent().getParcelableExtra("MsHarvestLive");
        totalFee = String.valueOf(msHarvestLive.getFee());
    }
    private void initComponents(){
        initFinishBtn(R.id.return_btn);
        int screenWidth = DensityUtils.getScreenWidth(this);
        ViewGroup.LayoutParams lp = mLiveDetailLivePoster.getLayoutParams();
        // The poster takes the full screen width, and its height is capped at 5/9 of that width.
        // For example, 1080 px wide gives at most 600 px tall, using integer division.
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLiveDetailLivePoster.setLayoutParams(lp);
        mLiveDetailLivePoster.setMaxWidth(screenWidth);
        mLiveDetailLivePoster.setMaxHeight(screenWidth * 5 / 9);

        ImageLoader.setImageView(mLiveDetailLivePoster,msHarvestLive.getFileUrl(), R.drawable.live_list_item_default_cover, this);
        mLiveDetailLiveTitle.setText(msHarvestLive.getName());
        Double fee = msHarvestLive.getFee();
        // There are three cases. No fee or a zero fee shows the free label and hides the cost row.
        // A fee that is already bought also hides the cost row. An unpaid fee shows the cost and
        // turns the enter button into a buy button.
        if ((fee != null) && (fee > 0.0)) {
            //如果已购买
            if (msHarvestLive.getPurchase()!= null && msHarvestLive.getPurchase()) {
                mLiveCostLinearLayout.setVisibility(View.GONE);

            } else {
                mLiveDetailLiveCost.setText(ResourcesUtils.getString(R.string.live_activity_fee, fee));
                mLiveCostLinearLayout.setVisibility(View.VISIBLE);
                //buy
                mLiveDetailLiveEnterBtn.setText("购买直播活动");
                mLiveDetailLiveEnterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the purchase by asking the presenter for the wallet balance,
                        // which the pay dialog needs before it can open.
                        mPresenter.getUserBalance();
                    }
                });
            }
        } else {
            mLiveDetailLiveCost.setText("免费");
            mLiveCostLinearLayout.setVisibility(View.GONE);
        }
        // Only the day of the begin time is shown, in yyyy-MM-dd form.
        mLiveDetailLiveTime.setText(DateUtil.formatDate(msHarvestLive.getBeginTime(),"yyyy-MM-dd"));
        mLiveDetailLiveCreator.setText(msHarvestLive.getManager());
        mLiveDetailLiveSummary.setText(msHarvestLive.getIntroduction());
        mLiveDetailLiveLinkTv.setVisibility(View.GONE);
        mLiveDetailLiveList.setVisibility(View.VISIBLE);
        LiveDetailAdapter adapter = new LiveDetailAdapter(msHarvestLive.getActivityList(),this);
        mLiveDetailLiveList.setAdapter(adapter);
        // A session opens only if it is neither waiting nor finished, and the event is either free
        // or bought. The fee test repeats the one above but reads the purchase flag at click time,
        // so a payment made on this screen takes effect without a reload.
        mLiveDetailLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目
                MsVHallActivity msVHallActivity = (MsVHallActivity) parent.getItemAtPosition(position);
                //1.判断是否是直播中，未开始，已结束。
                if("WAIT".equals(msVHallActivity.getStatus())){
                    // A WAIT or FINISH status shows a toast and returns before the fee check.
                    // Every other status moves on to the fee check.
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"直播未开始");
                    return;
                }else if("FINISH".equals(msVHallActivity.getStatus())){
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"直播已结束");
                    return;
                }
                //2判断是否是付费
                Double fee = msHarvestLive.getFee();
                if ((fee != null) && (fee > 0.0)) {
                    Boolean purchase = msHarvestLive.getPurchase();
                    if (purchase != null && purchase) {
                        enterLiveRoom(msVHallActivity);
                    }else {
                        ActivityUtils.showShortToast(LiveDetailActivity.this, "该直播活动不是免费活动，请购买");
                    }
                }else{
                    enterLiveRoom(msVHallActivity);
                }

            }
        });
    }

    //开始观看
    private void enterLiveRoom(MsVHallActivity activityInfo) {
        // Only LIVING and RECORD start WatchActivity, so any other status that passed the click
        // filter does nothing. The two branches differ only in watch_type: 1 for live and 2 for
        // replay.
        Param param = new Param();//数据
        if("LIVING".equals(activityInfo.getStatus())){
            //得到微吼房间号
            param.watchId = activityInfo.getRoomId();
            param.userName = MainApplication.getUserName();
            // This is whatever the VHall login callback has stored by the time the user taps.
            param.userVhallId = MainApplication.user_vhall_id;
            param.userCustomId = ""; //<!--页面自定义-->
            param.bufferSecond = 2;  //<!--缓冲时间-->
            param.pixel_type = 1;
            param.screenOri = 0;
            param.videoFrameRate = 20;
            param.videoBitrate = 500;
            param.watch_type = 1;
            param.liveType = activityInfo.getLiveType();
            param.summary = activityInfo.getIntroduction();
            param.corpCode = "";

            Intent intent = new Intent(this, WatchActivity.class);
            intent.putExtra("param",param);
            startActivity(intent);//启动直播界面.
        }else if("RECORD".equals(activityInfo.getStatus())){
            //回放
            param.watchId = activityInfo.getRoomId();
            param.userName = MainApplication.getUserName();
            param.userVhallId = MainApplication.user_vhall_id;
            param.userCustomId = ""; //<!--页面自定义-->
            param.bufferSecond = 2;  //<!--缓冲时间-->
            param.pixel_type = 1;
            param.screenOri = 0;
            param.videoFrameRate = 20;
            param.videoBitrate = 500;
            // 2 marks a replay watch, where the live branch above sends 1.
            param.watch_type = 2;
            param.liveType = activityInfo.getLiveType();
            param.summary = activityInfo.getIntroduction();
            param.corpCode = "";

            Intent intent = new Intent(this, WatchActivity.class);
            intent.putExtra("param",param);
            startActivity(intent);//启动直播界面.
        }
    }

    @Override
    public void showPayDialog(Float userBalance) {
        showPayWayDialog(userBalance);
    }
    /**
     * 显示支付对话框，选择支付方式
     */
    private void showPayWayDialog(final Float userBalance) {
        // Builds a dialog with the fee, the wallet balance and two ways to pay. Each option
        // dismisses the dialog before it acts.
        final Dialog payWayDialog = new Dialog(this, R.style.harvest_tip_play_way_dialog_style);
        View contentView = getLayoutInflater().inflate(R.layout.harvest_tip_pay_way_dialog, null);
        TextView amountNumberTextView = (TextView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_amount_number);
        ImageView closeBtn = (ImageView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_close_btn);
        RelativeLayout weixinPayRl = (RelativeLayout) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_weixin_pay);
        RelativeLayout walletPayRl = (RelativeLayout) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay);
        TextView balanceTextView = (TextView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_wallet_balance);
        balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, userBalance));
        // Shows the balance with two decimals, e.g. 5.5 shows as 5.50. The branch below then sets
        // the final text and colour.
        balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, new DecimalFormat("######0.00").format(userBalance)));
        amountNumberTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_money, totalFee));
        // Balance minus fee sets both the dialog's look and what the wallet option does. For
        // example, a balance of 50.00 and a fee of 30.0 leave 20.0, so the text is black and the
        // wallet option pays. A balance of 10.00 leaves -20.0, so the text is grey and the option
        // opens the wallet screen instead.
        if(userBalance-Float.valueOf(totalFee)>=0){
            balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance, new DecimalFormat("######0.00").format(userBalance)));
        }else{
            balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
            balanceTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance_insufficient,userBalance));
        }
        walletPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payWayDialog != null){
                    payWayDialog.dismiss();
                }
                // Same test as when the dialog was built, using the balance captured in the final
                // parameter at that moment.
                if(userBalance-Float.valueOf(totalFee)>=0){
                    //可以支付
                    mPresenter.walletPay(MainApplication.getCorpCode(),msHarvestLive.getLiveId(),"LIVE");

                }else{
                    //钱不够进入钱包充值
                    startActivity(new Intent(LiveDetailActivity.this, MeWalletActivity.class));
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payWayDialog != null){
                    payWayDialog.dismiss();
                }
            }
        });
        weixinPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payWayDialog != null){
                    payWayDialog.dismiss();
                }
                // WeChat support is checked before any order is created, so no unified order is
                // requested when WeChat cannot pay.
                boolean supportWxPay = WxNativePayUtil.isSupportWxPay(LiveDetailActivity.this);
                if(supportWxPay){
                    //可以支付
                    mPresenter.wxUnifiedOrder(MainApplication.getCorpCode(),msHarvestLive.getLiveId(),"LIVE",totalFee );
                }else{
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"未安装微信或微信版本不支持支付");
                }
            }
        });
        payWayDialog.setContentView(contentView);
        // Tapping outside the dialog or pressing back also closes it without paying.
        payWayDialog.setCanceledOnTouchOutside(true);
        payWayDialog.setCancelable(true);
        Window dialogWindow = payWayDialog.getWindow();
        // The dialog sits at the bottom, takes the full screen width, is 300 dp tall and slightly
        // transparent. y = -20 shifts it from that bottom position.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = DensityUtils.dpToPx(this, 300);
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        payWayDialog.show();
    }
    /**
     * 调用微信第三方支付
     */
    @Override
    public void startWxPay(HpayResData hpayResData) {
        // The prepay id is stored before payment starts because the receiver reads it once WeChat
        // reports back.
        prepayId = hpayResData.getPrepayId();
        WxNativePayUtil.pay(this, hpayResData);
    }
    /**
     * 支付成功或失败回调
     * 更新页面
     */
    @Override
    public void showPayResult(String payStatus) {
        // Success hides the cost row and marks the event as bought in memory, so item clicks now
        // enter paid sessions. Any other status only shows a failure toast.
        if ("PAY_SUCCESS".equals(payStatus)) {
            mLiveCostLinearLayout.setVisibility(View.GONE);
            msHarvestLive.setPurchase(true);
            ActivityUtils.showShortToast(this, "购买成功");
        }else{
            ActivityUtils.showShortToast(this, "购买失败");
        }
    }
    /**
     * 初始化微信支付回调监听 BroadcastReceiver
     */
    private void initBroadCast() {
        localReceiver = new WeixinPayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts with exactly this action reach the receiver, and
        // LocalBroadcastManager delivers them only within this app's process.
        filter.addAction("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
    }
    private class WeixinPayBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 100, which falls through to the default failure toast. 0 leads
            // to the order query, while -1 and -2 each show their own toast.
            int code = intent.getIntExtra("wxpay_result", 100);
            switch (code) {
                case 0:
                    // A WeChat success is followed by an order query on the stored prepay id, so
                    // the final status comes from the order. With a blank prepay id nothing
                    // happens.
                    if(StringUtils.isNotBlank(prepayId)){
                        mPresenter.orderQuery(prepayId);//微信支付成功后进行多一次订单查询确保支付状态
                    }
                    break;
                case -1:
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"支付发生错误");
                    break;
                case -2:
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"用户取消支付");
                    break;
                default:
                    ActivityUtils.showShortToast(LiveDetailActivity.this,"支付失败");
                    break;
            }
        }

    }

}

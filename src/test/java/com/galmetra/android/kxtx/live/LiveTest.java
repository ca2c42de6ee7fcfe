/*
 * Robolectric tests of live series, run against a StubServer that is started fresh for each test.
 * openSeries logs in, opens the Discover tab, taps a series in the live list, and returns the
 * LiveDetailActivity built from the started intent. The field helper reads private fields of these
 * screens through reflection, where the tests need to observe player, presenter or purchase state.
 * The tests cover session taps on a free series and the watch screens they open, a wallet purchase
 * when the balance is enough, and the path through the wallet screen and WeChat Pay when it is
 * not.
 */
package com.galmetra.android.kxtx.live;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.presenter.LiveDetailPresenter;
import com.galmetra.android.kxtx.live.ui.LiveDetailActivity;
import com.galmetra.android.kxtx.live.uilibs.Param;
import com.galmetra.android.kxtx.live.uilibs.watch.WatchActivity;
import com.galmetra.android.kxtx.me.ui.MeWalletActivity;
import com.galmetra.android.kxtx.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vhall.business.WatchLive;
import com.vhall.business.WatchPlayback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live series: the list under Discover, a series and its sessions, watching one, buying a paid series. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, opens Discover (its first tab is the live list) and taps series i; returns the series screen. */
    private static LiveDetailActivity openSeries(int i) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, TestEnv.login("demo", "123456")).setup().get();
        index.findViewById(R.id.index_coop_radio_btn).performClick();
        TestEnv.await(() -> index.findViewById(R.id.live_main_listview) != null);
        ListView lives = (ListView) index.findViewById(R.id.live_main_listview);
        // The adapter count includes footer views, so two series plus the footers are expected.
        TestEnv.await(() -> lives.getAdapter().getCount() == 2 + lives.getFooterViewsCount());
        lives.performItemClick(null, i, 0);
        Intent series = TestEnv.awaitStarted(index);
        assertEquals(LiveDetailActivity.class.getName(), series.getComponent().getClassName());
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, series).setup().get();
        // The vhall user id must be "u1" before any session is tapped, because the watch Param
        // carries it.
        TestEnv.await(() -> "u1".equals(MainApplication.user_vhall_id));
        // Drains intents already started, so the tests' getNextStartedActivity calls only see what
        // their own taps start.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // screens the main screen asked for (permissions) are not this test's
        }
        return detail;
    }

    private static void tapSession(LiveDetailActivity detail, int i) {
        ((ListView) detail.findViewById(R.id.live_detail_live_list)).performItemClick(null, i, 0);
    }

    /** A field of the screen, declared by it or a superclass. */
    private static Object field(Object o, String name) throws Exception {
        // Walks up from the object's class through its superclasses, because getDeclaredField only
        // finds fields declared on that exact class; the exception is rethrown once the top class
        // is reached without a match.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException inherited) {
                if (c.getSuperclass() == null) throw inherited;
            }
        }
    }

    /**
     * The pay dialog counts as open once the latest dialog is showing and contains the wallet-pay
     * button.
     */
    private static void openPayDialog(LiveDetailActivity detail) throws Exception {
        detail.findViewById(R.id.live_detail_live_enter_btn).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay) != null);
    }

    @Test
    public void seriesSessionsSayWaitingOrFinishedAndPlayLiveOrRecorded() throws Exception {
        LiveDetailActivity detail = openSeries(0);
        assertEquals("果树栽培直播课", ((TextView) detail.findViewById(R.id.live_detail_live_title)).getText().toString());
        // Series 0 is free, so its sessions play without any purchase.
        assertEquals("免费", ((TextView) detail.findViewById(R.id.live_detail_live_cost)).getText().toString());

        // Session 0 has ended and session 3 has not started; each shows a toast and starts no
        // activity.
        tapSession(detail, 0);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        tapSession(detail, 3);
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        tapSession(detail, 2);
        Intent live = shadowOf(detail).getNextStartedActivity();
        Param param = (Param) live.getSerializableExtra("param");
        // watch_type 1 is a live watch of room-102; the recorded session 1 gives watch_type 2 and
        // plays through WatchPlayback instead.
        assertEquals(1, param.watch_type);
        assertEquals("room-102", param.watchId);
        assertEquals("u1", param.userVhallId);
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class, live).setup().get();
        // The player object is private to WatchActivity, so it is read through reflection to check
        // that playback started.
        TestEnv.await(() -> ((WatchLive) field(watch, "mWatchLive")).isPlaying());
        assertEquals("春季管理", ((TextView) watch.findViewById(R.id.watch_summary)).getText().toString());

        tapSession(detail, 1);
        Intent recorded = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, ((Param) recorded.getSerializableExtra("param")).watch_type);
        WatchActivity playback = Robolectric.buildActivity(WatchActivity.class, recorded).setup().get();
        TestEnv.await(() -> ((WatchPlayback) field(playback, "mWatchPlayback")).isPlaying());
    }

    @Test
    public void paidSeriesBoughtByWalletWhenTheBalanceCoversIt() throws Exception {
        // With a balance of 20, the 9.9 series leaves 20 − 9.9 = 10.1 after the wallet purchase.
        server.state().user("demo").addProperty("balance", 20);
        LiveDetailActivity detail = openSeries(1);
        tapSession(detail, 0);
        // A session of an unbought paid series only shows a toast.
        assertEquals("该直播活动不是免费活动，请购买", ShadowToast.getTextOfLatestToast());

        openPayDialog(detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay).performClick();
        TestEnv.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10.1, server.state().user("demo").get("balance").getAsDouble(), 0.001);
        // The wallet purchase records a PAID order for resource "live-2".
        JsonObject order = server.state().records("orders").get(0);
        assertEquals("live-2", order.get("resourceId").getAsString());
        assertEquals("PAID", order.get("status").getAsString());
        // Once the series is bought, the same session opens WatchActivity.
        tapSession(detail, 0);
        assertEquals(WatchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lowBalanceOpensTheWalletAndWeChatOrderStaysUnpaid() throws Exception {
        // Without the balance set as in the previous test, the wallet cannot cover the price, and
        // wallet pay opens MeWalletActivity.
        LiveDetailActivity detail = openSeries(1);
        openPayDialog(detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay).performClick();
        assertEquals(MeWalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // no WeChat app here: the click says so and creates no order
        openPayDialog(detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_weixin_pay).performClick();
        assertEquals("未安装微信或微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().records("orders").isEmpty());

        // with WeChat, the click would order next; WeChat's answer then queries the order, which stays unpaid
        ((LiveDetailPresenter) field(detail, "mPresenter")).wxUnifiedOrder("harvest_public", "live-2", "LIVE", "9.9");
        TestEnv.await(() -> server.state().records("orders").size() == 1);
        List<JsonObject> orders = server.state().records("orders");
        assertEquals(9.9, orders.get(0).get("totalFee").getAsDouble(), 0);
        // The screen must keep the same prepayId that the server stored on the order, since the
        // later query after the pay answer uses it.
        TestEnv.await(() -> orders.get(0).get("prepayId").getAsString().equals(field(detail, "prepayId")));
        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success answer, yet the server query still finds NOTPAY, so the
        // screen reports failure and the series stays unbought.
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestEnv.await(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((MsHarvestLive) field(detail, "msHarvestLive")).getPurchase());
        assertEquals("NOTPAY", orders.get(0).get("status").getAsString());
    }
}

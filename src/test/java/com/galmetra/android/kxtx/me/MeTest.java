/*
 * Robolectric tests of the Me tab and the screens it opens, each run against a fresh StubServer.
 * Tests log in through TestEnv and either open the tab through IndexActivity (openMeTab) or build
 * a screen directly. Results of started activities are delivered by hand with receiveResult. The
 * Album provider stands in for the media store during album picks, and markOrderPaid edits the
 * server state the way a payment notice would. Tests share state through the demo user's JSON in
 * the server state, through TbcSharedpreferences, and through the static Album.picture.
 */
package com.galmetra.android.kxtx.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.dm.ui.DmMainActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsMyStudyActivity;
import com.galmetra.android.kxtx.harvest.ui.MyHarvestActivity;
import com.galmetra.android.kxtx.home.ui.HomeEnterpriseDetailActivity;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.me.ui.MeCropImageActivity;
import com.galmetra.android.kxtx.me.ui.MeDetailInfoActivity;
import com.galmetra.android.kxtx.me.ui.MeEditNameActivity;
import com.galmetra.android.kxtx.me.ui.MeModifyPwActivity;
import com.galmetra.android.kxtx.me.ui.MeMyCollectionActivity;
import com.galmetra.android.kxtx.me.ui.MeRevenueAndExpenditureDetailActivity;
import com.galmetra.android.kxtx.me.ui.MeSettingActivity;
import com.galmetra.android.kxtx.me.ui.MeWalletActivity;
import com.galmetra.android.kxtx.uc.ui.AboutUsActivity;
import com.galmetra.android.kxtx.uc.ui.IndustryBindActivity;
import com.galmetra.android.kxtx.uc.ui.InviteActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.util.AppVersionDialog;
import com.galmetra.android.kxtx.wxapi.WXPayEntryActivity;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MeRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and its screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /**
     * The tab counts as loaded once the username field shows the demo user's nickname.
     */
    private IndexActivity openMeTab() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, TestEnv.login("demo", "123456")).setup().get();
        index.findViewById(R.id.index_me_radio_btn).performClick();
        TestEnv.await(() -> "演示用户".equals(text(index, R.id.me_main_username_tv)));
        return index;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks button i of the latest TbcDialog (buttons and dividers alternate). */
    private static void clickDialogButton(int i) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_btn_layout)).getChildAt(i * 2).performClick();
    }

    /**
     * Looked up from the server state each time it is called, so reads reflect what the app has
     * saved since.
     */
    private JsonObject demo() {
        return server.state().user("demo");
    }

    @Test
    public void profileSummaryShowsUserFocusAndGridOpensScreens() throws Exception {
        IndexActivity index = openMeTab();
        // Department, study period and coin values come from the stub user record.
        assertEquals("开心学堂公共组织", text(index, R.id.me_main_user_department_tv));
        assertEquals("3", text(index, R.id.me_main_study_period_tv));
        assertEquals("20", text(index, R.id.me_main_coin_tv));
        RecyclerView focus = (RecyclerView) index.findViewById(R.id.me_fragment_my_focus_listview);
        TestEnv.await(() -> focus.getAdapter().getItemCount() >= 1);
        // The last focus entry is the enterprise being checked; the test waits until its view
        // holder is bound before clicking it.
        int last = focus.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // position.
        TestEnv.await(() -> focus.findViewHolderForAdapterPosition(last) != null);
        focus.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.me_focus_list_item_layout).performClick();
        Intent enterprise = shadowOf(index).getNextStartedActivity();
        assertEquals(HomeEnterpriseDetailActivity.class.getName(), enterprise.getComponent().getClassName());
        assertEquals("demo_corp", enterprise.getStringExtra("enterprise_code"));

        GridView grid = (GridView) index.findViewById(R.id.me_fragment_content_gridview);
        TestEnv.await(() -> grid.getAdapter() != null);
        List<Class<?>> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Placeholder cells open nothing, so they are skipped, and the opened list lines up
            // with the real cells in grid order.
            if ("placeholder".equals(grid.getAdapter().getItem(i))) continue;
            grid.performItemClick(null, i, i);
            // Each click's intent is taken right away, so every entry in opened matches the cell
            // just clicked.
            opened.add(Class.forName(shadowOf(index).getNextStartedActivity().getComponent().getClassName()));
        }
        assertEquals(Arrays.asList(MeWalletActivity.class, ElsMyStudyActivity.class, MyHarvestActivity.class, DmMainActivity.class,
                InviteActivity.class, IndustryBindActivity.class, MeMyCollectionActivity.class, MeSettingActivity.class), opened);
    }

    /** The system album: one picture, whose file path the app reads from the DATA column. */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before the app runs its query.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection and selection, and always returns one row with the DATA
         * column set to picture, even when picture is null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes an 80×60 PNG to the path; PNG is lossless, so the quality value of 100 has no effect.
     */
    private static void writePicture(String path) throws Exception {
        try (OutputStream o = new FileOutputStream(path)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /**
     * Picks the picture for the image view's menu, by camera (item 0) or from the album (item 1), crops it and
     * hands the crop back.
     */
    private static void pickPicture(IndexActivity index, int imageViewId, int menuItem) throws Exception {
        index.findViewById(imageViewId).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview)).performItemClick(null, menuItem, menuItem);
        // The menu item click starts the camera or the gallery for a result; that request is
        // answered below.
        ShadowActivity.IntentForResult picker = shadowOf(index).getNextStartedActivityForResult();
        Intent picked = new Intent();
        // Camera: the picture is written to the EXTRA_OUTPUT uri, and the result intent stays
        // empty. Album: the file is created in the cache dir, and the result carries
        // EXTERNAL_CONTENT_URI/1, which Album answers.
        if (menuItem == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.intent.getAction());
            writePicture(((Uri) picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            Album.picture = new File(index.getCacheDir(), "album.png").getPath();
            writePicture(Album.picture);
            picked.setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        }
        // Delivers the pick result to the activity, which then starts the crop screen for a
        // result.
        shadowOf(index).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        Intent cropIntent = shadowOf(index).getNextStartedActivityForResult().intent;
        MeCropImageActivity crop = Robolectric.buildActivity(MeCropImageActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.me_crop_image_ok_btn).performClick();
        // The crop screen's result intent is delivered back, and the activity then uploads the
        // crop.
        shadowOf(index).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    @Test
    public void avatarAndCoverAreCroppedUploadedAndShownByServer() throws Exception {
        IndexActivity index = openMeTab();
        pickPicture(index, R.id.me_main_head_view_iv, 0);
        // Receiving faceUrl in the server state shows that the camera crop was uploaded.
        TestEnv.await(() -> demo().has("faceUrl"));
        // before the album provider is there the query finds no row: the crop screen says it cannot read the picture
        index.findViewById(R.id.me_main_custom_cover_iv).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview)).performItemClick(null, 1, 1);
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Building the crop screen alone is enough for the failed read to show its toast.
        Robolectric.buildActivity(MeCropImageActivity.class, shadowOf(index).getNextStartedActivityForResult().intent).setup();
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        // Registers Album under the media store authority, so the album uri now resolves to one
        // row.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        pickPicture(index, R.id.me_main_custom_cover_iv, 1);
        TestEnv.await(() -> demo().has("customBgUrl"));
        for (String field : new String[]{"faceUrl", "customBgUrl"}) {
            // Strips everything up to "/fs/file/"; for example, a URL ending in "/fs/file/abc"
            // gives "abc", whose stored bytes must not be empty.
            String id = demo().get(field).getAsString().replaceFirst(".*/fs/file/", "");
            assertTrue(server.state().file(id).bytes.length > 0);
        }
        // The cached user info must end up with the same faceUrl as the server.
        TestEnv.await(() -> demo().get("faceUrl").getAsString().equals(MainApplication.getUserInfo().getFaceUrl()));
    }

    @Test
    public void profileDetailEditsNicknameAndBindsAndUnbindsWeChat() throws Exception {
        TestEnv.login("demo", "123456");
        // Built without an intent; it shows the logged-in user.
        MeDetailInfoActivity detail = Robolectric.buildActivity(MeDetailInfoActivity.class).setup().get();
        assertEquals("演示用户", text(detail, R.id.me_detail_name_tv));
        detail.findViewById(R.id.me_detail_name_layout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MeEditNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        MeEditNameActivity editName = Robolectric.buildActivity(MeEditNameActivity.class, edit.intent).setup().get();
        ((EditText) editName.findViewById(R.id.me_edit_et)).setText("新昵称");
        editName.findViewById(R.id.me_edit_save_btn).performClick();
        TestEnv.await(editName::isFinishing);
        assertEquals("新昵称", demo().get("nickName").getAsString());
        // The edit screen's result is delivered by hand, and the detail screen then shows the new
        // nickname.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editName).getResultIntent());
        assertEquals("新昵称", text(detail, R.id.me_detail_name_tv));

        // WeChat's answer, as WxLoginUtil broadcasts it after the authorisation, binds the account
        Intent wx = new Intent(MeDetailInfoActivity.RELATEDWXACTION).putExtra("openid", "o-1")
                .putExtra("nickname", "微信用户").putExtra("headimgurl", "").putExtra("unionid", "un-1");
        // The broadcast carries openid, nickname, headimgurl and unionid; the screen binds the
        // account on the server and shows the WeChat nickname.
        LocalBroadcastManager.getInstance(detail).sendBroadcast(wx);
        TestEnv.await(() -> "微信用户".equals(text(detail, R.id.me_detail_wexin_tv)));
        assertEquals("o-1", demo().getAsJsonObject("wx").get("openid").getAsString());
        detail.findViewById(R.id.me_detail_wexin_layout).performClick();
        // Button 1 of the confirm dialog unbinds, which removes "wx" from the user record and
        // clears the field.
        clickDialogButton(1);
        TestEnv.await(() -> text(detail, R.id.me_detail_wexin_tv).isEmpty());
        assertFalse(demo().has("wx"));
    }

    /**
     * Fills the old, new and confirm fields, then submits.
     */
    private static void typePasswords(MeModifyPwActivity pw, String old, String fresh, String confirm) {
        ((EditText) pw.findViewById(R.id.me_modify_pw_old_pw_et)).setText(old);
        ((EditText) pw.findViewById(R.id.me_modify_pw_new_pw_et)).setText(fresh);
        ((EditText) pw.findViewById(R.id.me_modify_pw_confirm_pw_et)).setText(confirm);
        pw.findViewById(R.id.me_modify_pw_complete_btn).performClick();
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        TestEnv.login("demo", "123456");
        MeModifyPwActivity pw = Robolectric.buildActivity(MeModifyPwActivity.class).setup().get();
        typePasswords(pw, "123456", "abcdef", "abcdef");
        TestEnv.await(pw::isFinishing);
        assertEquals("abcdef", demo().get("password").getAsString());
        TestEnv.login("demo", "abcdef");
    }

    @Test
    public void passwordRulesRefuseBlankEqualUnconfirmedAndWrongOldPassword() throws Exception {
        TestEnv.login("demo", "123456");
        MeModifyPwActivity pw = Robolectric.buildActivity(MeModifyPwActivity.class).setup().get();
        // Four inputs that are refused before any server call: a blank old password, a new
        // password equal to the old one, a mismatched confirmation, and a length of 3 against the
        // 6 to 20 rule.
        String[][] cases = {{"", "abcdef", "abcdef", "请输入原密码"}, {"123456", "123456", "123456", "新密码不能与原密码相同"},
                {"123456", "abcdef", "abcdeg", "两次输入的新密码不一致"}, {"123456", "abc", "abc", "密码长度为6到20位"}};
        for (String[] c : cases) {
            typePasswords(pw, c[0], c[1], c[2]);
            // Each toast is read right after the click with no await, so these checks must run
            // synchronously.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        typePasswords(pw, "654321", "abcdef", "abcdef");
        // A wrong old password is only found out by the server, so this toast is awaited and the
        // stored password stays "123456".
        TestEnv.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pw.isFinishing());
        assertEquals("123456", demo().get("password").getAsString());
    }

    /** WeChat's pay answer, delivered to WXPayEntryActivity as WeChat would. */
    private static void weChatPayAnswers(int errCode) {
        // WeChat's answer codes: 0 is success and −2 is a user cancel.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    /** WeChat Pay's notice (not rebuilt; only tests mark an order paid): demo's recharge is paid, its fee joins the balance. */
    private void markOrderPaid(String prepayId) {
        // Locks the server state while editing it.
        synchronized (server.state()) {
            // Every order with this prepayId is marked PAID and credited. A missing balance starts
            // from 0, so a 30 fee gives 30.0, and each order gets a trade record with its
            // tradeName, fee and time.
            for (JsonObject order : server.state().list("orders")) {
                if (!prepayId.equals(order.get("prepayId").getAsString())) continue;
                order.addProperty("status", "PAID");
                float fee = order.get("totalFee").getAsFloat();
                demo().addProperty("balance", (demo().has("balance") ? demo().get("balance").getAsFloat() : 0f) + fee);
                JsonObject trade = new JsonObject();
                trade.add("userId", demo().get("userId"));
                trade.add("tradeName", order.get("tradeName"));
                trade.addProperty("amount", fee);
                trade.addProperty("tradeTime", System.currentTimeMillis());
                server.state().list("tradeDetails").add(trade);
            }
        }
    }

    @Test
    public void walletRechargeOrderStaysUnpaidUntilMarkedPaid() throws Exception {
        TestEnv.login("demo", "123456");
        MeWalletActivity wallet = Robolectric.buildActivity(MeWalletActivity.class).setup().get();
        RecyclerView goods = (RecyclerView) wallet.findViewById(R.id.recharge_rl);
        // Three recharge goods, and demo starts with a balance shown as "0.00".
        TestEnv.await(() -> goods.getAdapter().getItemCount() == 3 && "0.00".equals(text(wallet, R.id.me_current_balance)));
        TestEnv.await(() -> goods.findViewHolderForAdapterPosition(1) != null);
        // Item 1 is the goods "g-30", which the order must reference.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        wallet.findViewById(R.id.me_wallet_confirm_payment_btn).performClick();
        TestEnv.await(() -> server.state().records("orders").size() == 1);
        JsonObject order = server.state().records("orders").get(0);
        assertEquals("g-30", order.get("resourceId").getAsString());

        final Intent[] sent = new Intent[1];
        // Listens on the action WXPayEntryActivity broadcasts, to check that the answer is
        // forwarded with the saved pay_type.
        LocalBroadcastManager.getInstance(wallet).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent;
            }
        }, new IntentFilter("com.galmetra.android.harvest.wxapi.WXPayEntryActivity"));
        TbcSharedpreferences.save("pay_type", "pay");
        // A success code alone is not enough: the server still has the order unpaid, so the wallet
        // reports failure and the balance stays at 0.00.
        weChatPayAnswers(0);
        TestEnv.await(() -> sent[0] != null);
        assertEquals("pay", sent[0].getStringExtra("pay_type"));
        TestEnv.await(() -> ShadowToast.showedToast("充值失败"));
        assertEquals("0.00", text(wallet, R.id.me_current_balance));

        // After the order is marked paid, the same success answer makes the query find it PAID,
        // and the balance becomes 30.00.
        markOrderPaid(order.get("prepayId").getAsString());
        weChatPayAnswers(0);
        TestEnv.await(() -> ShadowToast.showedToast("充值成功"));
        TestEnv.await(() -> "30.00".equals(text(wallet, R.id.me_current_balance)));
        weChatPayAnswers(-2);
        TestEnv.await(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletHistoryIsPaged() throws Exception {
        TestEnv.login("demo", "123456");
        MeWalletActivity wallet = Robolectric.buildActivity(MeWalletActivity.class).setup().get();
        // No goods is clicked in this test, so each confirm orders the preselected "g-6".
        TestEnv.await(() -> TbcSharedpreferences.get("GOODSID", "").equals("g-6"));
        // Eleven paid 6-unit recharges give eleven trade records, more than the first load of the
        // history shows.
        for (int i = 1; i <= 11; i++) {
            final int n = i;
            wallet.findViewById(R.id.me_wallet_confirm_payment_btn).performClick();
            TestEnv.await(() -> server.state().records("orders").size() == n);
            markOrderPaid(server.state().records("orders").get(n - 1).get("prepayId").getAsString());
        }
        wallet.findViewById(R.id.me_revenue_and_expenditure_details_btn).performClick();
        Intent history = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MeRevenueAndExpenditureDetailActivity.class.getName(), history.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MeRevenueAndExpenditureDetailActivity.class, history).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.me_revenue_and_expenditure_detail_listview);
        // The list wraps its adapter in a HeaderViewListAdapter, so it is unwrapped to reach the
        // paging adapter.
        BaseListViewAdapter<?> rows = (BaseListViewAdapter<?>) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        TestEnv.await(() -> rows.getCount() >= 10);
        // updateData(false) loads the next page; after it, all 11 rows are there.
        rows.updateData(false);
        TestEnv.await(() -> rows.getCount() == 11);
        View row = rows.getView(0, null, lv);
        // Row 0 shows a 6-unit recharge as "6元" and "+6.00".
        assertEquals("6元", ((TextView) row.findViewById(R.id.me_revenue_and_expenditure_detail_item_name)).getText().toString());
        assertEquals("+6.00", ((TextView) row.findViewById(R.id.me_revenue_and_expenditure_detail_item_amount)).getText().toString());
    }

    @Test
    public void collectionsListAndOpenTheCourse() throws Exception {
        TestEnv.login("farmer", "654321");
        MeMyCollectionActivity collections = Robolectric.buildActivity(MeMyCollectionActivity.class).setup().get();
        ListView lv = (ListView) collections.findViewById(R.id.me_my_collection_listview);
        // The farmer user has exactly one collection in the stub data.
        TestEnv.await(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent course = shadowOf(collections).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("course-2", course.getStringExtra("courseId"));
        // The course opens with both its id and its enterprise code "harvest_public".
        assertEquals("harvest_public", course.getStringExtra("courseCorpCode"));
    }

    @Test
    public void settingsRemindersCacheFontVersionAboutAndLogout() throws Exception {
        TestEnv.login("demo", "123456");
        // A 2048-byte file in the image disk cache shows as 2048 / 1024 = "2.00KB".
        File cached = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), "cached.png");
        cached.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(cached)) {
            o.write(new byte[2048]);
        }
        // A small font size is saved before the screen is built, so the text size can be compared
        // after switching to large.
        TbcSharedpreferences.save("GLOBAL_TEXT_SIZE", 0.9f);
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        // One click on each layout turns its reminder on; both keys read false when unset.
        settings.findViewById(R.id.me_setting_watch_video_remind_layout).performClick();
        settings.findViewById(R.id.me_setting_download_video_layout).performClick();
        assertTrue(TbcSharedpreferences.get("WATCH_VIDEO_REMINDER_KEY", false));
        assertTrue(TbcSharedpreferences.get("DOWNLOAD_VIDEO_REMINDER_KEY", false));

        TestEnv.await(() -> !text(settings, R.id.me_setting_cache_size_tv).isEmpty());
        assertEquals("2.00KB", text(settings, R.id.me_setting_cache_size_tv));
        assertTrue(cached.exists());
        settings.findViewById(R.id.me_setting_clear_cache_layout).performClick();
        // Button 1 confirms the clear; afterwards the size shows "0B" and the file is deleted.
        clickDialogButton(1);
        TestEnv.await(() -> "0B".equals(text(settings, R.id.me_setting_cache_size_tv)));
        assertFalse(cached.exists());

        // No newer version is in the server state here, so the dialog says the app is up to date.
        settings.findViewById(R.id.me_setting_update_version_layout).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.app_version_dialog_update_content);
        assertEquals(settings.getString(R.string.app_version_is_the_last), content.getText().toString());

        settings.findViewById(R.id.me_setting_about_havest_layout).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.me_setting_adjust_size_layout).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.me_setting_adjust_size_dialog_large_layout).performClick();
        sizes.findViewById(R.id.me_setting_adjust_size_dialog_ok_btn).performClick();
        // The large option stores a text size of 1.5.
        assertEquals(1.5f, TbcSharedpreferences.get("GLOBAL_TEXT_SIZE", 1.0f), 0f);

        // the screen is rebuilt with the new size
        float before = ((TextView) settings.findViewById(R.id.me_setting_cache_size_tv)).getTextSize();
        // A screen built after the change carries fontScale 1.5, and its text measures larger than
        // before.
        MeSettingActivity again = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        assertEquals(1.5f, again.getResources().getConfiguration().fontScale, 0f);
        assertTrue(((TextView) again.findViewById(R.id.me_setting_cache_size_tv)).getTextSize() > before);
        // Logout starts LoginActivity, saves auto_login as false and finishes the screen.
        again.findViewById(R.id.me_setting_logout_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TbcSharedpreferences.get("auto_login", true));
        assertTrue(again.isFinishing());
    }
}

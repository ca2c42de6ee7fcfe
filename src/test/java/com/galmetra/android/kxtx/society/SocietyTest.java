/*
 * Exercises the circle features (feeds, hot lists, comments, tips and messages) against a stub
 * server started for each test. That server already holds records used throughout, such as the
 * shares sh-demo-1 and sh-farmer-1. Every test begins logged in as demo with user id u1. Calling
 * login again switches the session and the app's UserInfo, so later screen and service calls act
 * as that user. Tests drive the real screens under Robolectric and reach list data through the
 * rows and row helpers. They then read results back from the server's records, so most steps check
 * both what is shown and what was stored. Some steps call HarvestService or UcService directly and
 * block on the first result, either to prepare data or to test server rules without a screen.
 */
package com.galmetra.android.kxtx.society;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyTipPresenter;
import com.galmetra.android.kxtx.society.ui.SocietyCommentListActivity;
import com.galmetra.android.kxtx.society.ui.SocietyContentListActivity;
import com.galmetra.android.kxtx.society.ui.SocietyHotActivity;
import com.galmetra.android.kxtx.society.ui.SocietyMsgCircleActivity;
import com.galmetra.android.kxtx.society.ui.SocietyMsgMainActivity;
import com.galmetra.android.kxtx.society.ui.SocietyTipActivity;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circles: feeds, hot lists, comments, tips and messages against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SocietyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // Tests that need another user call login again later; this sets the default.
        login("demo", "123456", "u1");
    }

    @After
    public void tearDown() throws Exception {
        Thread.sleep(300); // lets loads still on their way land in this test
        // Running the main looper's pending messages lets callbacks from those loads finish before
        // the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void circleFeedPagesPraisesOpensAndDeletes() throws Exception {
        // Ten extra shares by u2 in column col-wang, with createTime 0 to 9, give the first load
        // its ten rows.
        for (int i = 0; i < 10; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("shareId", "sh-p" + i);
            s.addProperty("userId", "u2");
            s.addProperty("corpCode", "harvest_public");
            s.addProperty("columnId", "col-wang");
            s.addProperty("createTime", i);
            server.state().add("societyContents", s);
        }
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.index_society_radio_btn).performClick();
        TbcListView feed = (TbcListView) index.findViewById(R.id.society_main_content_listview);
        BaseListViewAdapter<?> rows = rows(feed);
        TestEnv.await(() -> rows.getCount() == 10);
        // Once ten rows are in, updateData(false) asks for more, and the count must grow to 11.
        rows.updateData(false);
        TestEnv.await(() -> rows.getCount() == 11);
        RecyclerView circles = (RecyclerView) index.findViewById(R.id.society_main_society_listview);
        // demo sees two circles; position 0 is the public one and position 1 is demo_corp's
        // circle.
        assertEquals(2, circles.getAdapter().getItemCount());

        // the first circle (the public one) shows its column posts, newest first
        row(feed, 0).findViewById(R.id.society_content_list_item_praise_layout).performClick();
        // Praise toggles. The first click sets sh-col-1's praiseCount to 1 and marks the item
        // praised, and the second click brings the count back to 0.
        TestEnv.await(() -> count("sh-col-1", "praiseCount") == 1 && ((SocietyContent) rows.getItem(0)).isPraise());
        row(feed, 0).findViewById(R.id.society_content_list_item_praise_layout).performClick();
        TestEnv.await(() -> count("sh-col-1", "praiseCount") == 0);
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.society_content_list_item_focus_column_layout).getVisibility());
        // Following the column hides the follow layout and stores col-wang as the only id in
        // demo's attentionColumnIds.
        row(feed, 0).findViewById(R.id.society_content_list_item_focus_btn).performClick();
        TestEnv.await(() -> row(feed, 0).findViewById(R.id.society_content_list_item_focus_column_layout).getVisibility() == View.GONE);
        assertEquals("[\"col-wang\"]", server.state().user("demo").get("attentionColumnIds").toString());
        row(feed, 0).findViewById(R.id.society_content_list_item_author_avatar).performClick();
        assertEquals("col-wang", started(index, ColumnDetailActivity.class).getStringExtra("column_id"));
        row(feed, 0).findViewById(R.id.society_content_list_item_content_img).performClick();
        assertTrue(started(index, HarvestGraphicPreviewActivity.class).getStringExtra("graphic_list").contains("播种"));
        // a post without pictures, bound to the row that showed them, shows none
        View reused = feed.getAdapter().getView(feed.getHeaderViewsCount() + 1, row(feed, 0), feed);
        assertEquals(View.GONE, reused.findViewById(R.id.society_content_list_item_content_img_layout).getVisibility());

        // the second circle, where demo is admin: any post can be deleted
        circles.measure(0, 0);
        circles.layout(0, 0, 1000, 200);
        circles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.society_main_circle_item_layout).performClick();
        // Switching circles replaces the feed with two posts, the second of which is sh-farmer-1.
        TestEnv.await(() -> rows.getCount() == 2 && "sh-farmer-1".equals(shareId(rows, 1)));
        row(feed, 0).findViewById(R.id.society_content_list_item_content_img).performClick();
        started(index, HarvestVoicePreviewActivity.class);
        View farmerRow = row(feed, 1);
        // The delete button shows on farmer's post because demo administers this circle.
        // dialogButton(1) confirms, after which both the row and the server record are gone.
        assertEquals(View.VISIBLE, farmerRow.findViewById(R.id.society_content_list_item_delete_btn).getVisibility());
        farmerRow.findViewById(R.id.society_content_list_item_delete_btn).performClick();
        dialogButton(1);
        TestEnv.await(() -> rows.getCount() == 1);
        assertNull(server.state().record("societyContents", "shareId", "sh-farmer-1"));

        // Because demo administers this circle, the hot-praise button passes hot_type PRAISE and
        // COLUMN_ADMIN true.
        index.findViewById(R.id.society_content_common_header_hot_praise_btn).performClick();
        Intent hot = started(index, SocietyHotActivity.class);
        assertEquals("PRAISE", hot.getStringExtra("hot_type"));
        assertTrue(hot.getBooleanExtra("COLUMN_ADMIN", false));
    }

    @Test
    public void hotListsRankPostsAndOpenTheirScreens() throws Exception {
        // Praise counts of 2 and 1 rank sh-farmer-1 above sh-demo-1 in the PRAISE list.
        server.state().record("societyContents", "shareId", "sh-farmer-1").addProperty("praiseCount", 2);
        server.state().record("societyContents", "shareId", "sh-demo-1").addProperty("praiseCount", 1);
        SocietyHotActivity hot = Robolectric.buildActivity(SocietyHotActivity.class, new Intent()
                .putExtra("enterprise_code", "demo_corp").putExtra("hot_type", "PRAISE")
                .putExtra("COLUMN_ADMIN", true)).setup().get();
        TbcListView list = (TbcListView) hot.findViewById(R.id.society_hot_content_listview);
        BaseListViewAdapter<?> rows = rows(list);
        TestEnv.await(() -> rows.getCount() == 2);
        assertEquals("sh-farmer-1", shareId(rows, 0));
        View top = row(list, 0);
        // COLUMN_ADMIN true in the intent makes the delete button show on farmer's top post.
        assertEquals(View.VISIBLE, top.findViewById(R.id.society_content_list_item_delete_btn).getVisibility());
        top.findViewById(R.id.society_content_list_item_praise_layout).performClick();
        // Praising raises the stored count from 2 to 3. The comment and tip areas of the same row
        // then open their screens for sh-farmer-1 and farmer's nick name.
        TestEnv.await(() -> count("sh-farmer-1", "praiseCount") == 3);
        top.findViewById(R.id.society_content_list_item_comment_layout).performClick();
        assertEquals("sh-farmer-1", started(hot, SocietyCommentListActivity.class).getStringExtra("share_id"));
        top.findViewById(R.id.society_content_list_item_tip_layout).performClick();
        assertEquals("农户小王", started(hot, SocietyTipActivity.class).getStringExtra("nick_name"));

        // The public circle's COLUMN list holds one row, and tapping its avatar opens the column
        // by id.
        SocietyHotActivity columns = Robolectric.buildActivity(SocietyHotActivity.class, new Intent()
                .putExtra("enterprise_code", "harvest_public").putExtra("hot_type", "COLUMN")).setup().get();
        TbcListView columnList = (TbcListView) columns.findViewById(R.id.society_hot_content_listview);
        TestEnv.await(() -> rows(columnList).getCount() == 1);
        row(columnList, 0).findViewById(R.id.society_content_list_item_author_avatar).performClick();
        assertEquals("col-wang", started(columns, ColumnDetailActivity.class).getStringExtra("column_id"));
    }

    @Test
    public void singleCircleFeedShowsNewMessagesAndDeletesOwnPost() throws Exception {
        // farmer likes demo's share through the service, so demo has a praise message waiting when
        // logged back in.
        login("farmer", "654321", "u2");
        ServiceManager.getService(HarvestService.class).like("sh-demo-1", "demo_corp").toBlocking().first();
        login("demo", "123456", "u1");
        SocietyContentListActivity activity = Robolectric.buildActivity(SocietyContentListActivity.class,
                new Intent().putExtra("enterprise_code", "demo_corp")).setup().get();
        TbcListView list = (TbcListView) activity.findViewById(R.id.society_content_main_listview);
        BaseListViewAdapter<?> rows = rows(list);
        // The test waits for both the two rows and the new-message prompt. Row 1 hides its delete
        // button, while row 0, demo's own sh-demo-1, can be deleted.
        TestEnv.await(() -> rows.getCount() == 2
                && activity.findViewById(R.id.society_content_new_msg_prompt_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.society_content_list_item_delete_btn).getVisibility());
        activity.findViewById(R.id.society_content_new_msg_prompt_btn).performClick();
        // The message screen opens with has_praise_msg set, which comes from farmer's like.
        assertTrue(started(activity, SocietyMsgMainActivity.class).getBooleanExtra("has_praise_msg", false));

        row(list, 0).findViewById(R.id.society_content_list_item_delete_btn).performClick();
        dialogButton(1);
        TestEnv.await(() -> rows.getCount() == 1);
        assertNull(server.state().record("societyContents", "shareId", "sh-demo-1"));
    }

    @Test
    public void commentsRepliesAndDeletingOwnReply() throws Exception {
        login("farmer", "654321", "u2");
        // farmer posts a top-level comment on demo's share, and the share's commentCount becomes
        // 1.
        send(comments(), "欢迎来看");
        TestEnv.await(() -> count("sh-demo-1", "commentCount") == 1);

        login("demo", "123456", "u1");
        SocietyCommentListActivity demo = comments();
        ListView list = (ListView) demo.findViewById(R.id.society_comment_listview);
        TestEnv.await(() -> rows(list).getCount() == 1);
        // An empty post is refused with a toast and stores nothing, so commentCount stays at 1.
        send(demo, "");
        TestEnv.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the comment body first turns the next post into a reply. The second stored
        // record's parentCommentId equals the first record's commentId.
        row(list, 0).findViewById(R.id.society_comment_list_item_body_layout).performClick();
        send(demo, "谢谢");
        TestEnv.await(() -> count("sh-demo-1", "commentCount") == 2);
        List<JsonObject> stored = server.state().records("societyComments");
        assertEquals(stored.get(0).get("commentId"), stored.get(1).get("parentCommentId"));
        // The row is rebuilt inside the condition, so each check sees the nested reply list as it
        // is at that moment.
        TestEnv.await(() -> {
            ListView replies = (ListView) row(list, 0).findViewById(R.id.society_comment_list_item_child_comments_listview);
            return replies.getAdapter() != null && replies.getAdapter().getCount() == 1;
        });

        ListView replies = (ListView) row(list, 0).findViewById(R.id.society_comment_list_item_child_comments_listview);
        // Clicking the reply opens the item menu. Its first entry deletes demo's own reply, which
        // drops commentCount back to 1 and leaves one stored comment.
        replies.performItemClick(replies.getAdapter().getView(0, null, replies), 0, 0);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        TestEnv.await(() -> count("sh-demo-1", "commentCount") == 1);
        assertEquals(1, server.state().records("societyComments").size());
    }

    @Test
    public void tipInCoinsMovesCoinsWhenTheBalanceCoversThem() throws Exception {
        SocietyTipActivity first = tip();
        GridView grid = (GridView) first.findViewById(R.id.harvest_tip_amount_type_gridview);
        // demo's balance label reads 20 coins before any tip.
        TestEnv.await(() -> "光华币:20".equals(text(first, R.id.harvest_tip_amount_guanghuabi_count)));
        grid.performItemClick(null, 2, 0); // 8 coins
        // Confirming moves 8 coins: demo goes from 20 to 12, farmer ends with 8, and the share's
        // payCount becomes 1.
        dialogButton(1);
        TestEnv.await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, coins("demo"));
        assertEquals(8, coins("farmer"));
        assertEquals(1, count("sh-farmer-1", "payCount"));

        SocietyTipActivity tip = tip();
        TestEnv.await(() -> "光华币:12".equals(text(tip, R.id.harvest_tip_amount_guanghuabi_count)));
        // The filter keeps at most two decimals, so 2.555 becomes 2.55. Coin tips must be whole
        // numbers, so OK is refused with a toast.
        EditText amount = otherAmount(tip, "2.555");
        assertEquals("2.55", amount.getText().toString());
        okButton().performClick();
        assertEquals("光华币打赏须为整数", ShadowToast.getTextOfLatestToast());
        // 13 is more than the 12 coins left, so the tip fails; demo keeps 12, and only the first
        // tip is stored.
        otherAmount(tip, "13");
        okButton().performClick();
        TestEnv.await(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, coins("demo"));
        assertEquals(1, server.state().records("societyTips").size());
    }

    @Test
    public void tipByWeChatPayLeavesTheOrderUnpaid() throws Exception {
        SocietyTipActivity tip = tip();
        TestEnv.await(() -> "光华币:20".equals(text(tip, R.id.harvest_tip_amount_guanghuabi_count)));
        otherAmount(tip, "12.5");
        // Choosing WeChat pay with no WeChat app present stops at a toast; the orders list stays
        // empty until the presenter call below.
        ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_other_amount_dialog_weixin_pay).performClick();
        okButton().performClick();
        assertEquals("未安装微信或微信版本不支持支付", ShadowToast.getTextOfLatestToast());

        // with WeChat present the screen orders the typed amount, and WeChat's answer is checked with the server
        new SocietyTipPresenter(tip).wxUnifiedOrder("demo_corp", "sh-farmer-1", "USER_SHARE", "12.5");
        TestEnv.await(() -> server.state().records("orders").size() == 1);
        JsonObject order = server.state().records("orders").get(0);
        assertEquals("USER_SHARE", order.get("resourceType").getAsString());
        assertEquals("12.5", order.get("totalFee").getAsString());
        // prepayId is private, so it is read by reflection. The wait ends once the screen holds
        // the prepayId that the server gave this order.
        Field prepayId = SocietyTipActivity.class.getDeclaredField("prepayId");
        prepayId.setAccessible(true);
        TestEnv.await(() -> order.get("prepayId").getAsString().equals(prepayId.get(tip)));
        // Clearing old toasts means the failure toast awaited below can only come from this
        // broadcast.
        ShadowToast.reset();
        // A pay result of 0 is sent on the action the screen listens for. Because the server still
        // has the order unpaid, the screen reports failure, stays open, and demo keeps 20 coins.
        LocalBroadcastManager.getInstance(tip).sendBroadcast(
                new Intent("com.galmetra.android.harvest.wxapi.WXPayEntryActivity").putExtra("wxpay_result", 0));
        TestEnv.await(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tip.isFinishing());
        assertEquals(20, coins("demo"));
    }

    @Test
    public void messageCentreListsCommentsPraisesAndTipsAndClearsThem() throws Exception {
        HarvestService harvest = ServiceManager.getService(HarvestService.class);
        // As demo, farmer's share gets a like, a comment and an 8-coin reward, each finished by
        // blocking on its first result.
        harvest.like("sh-farmer-1", "demo_corp").toBlocking().first();
        harvest.addComment("demo_corp", "收获真好", "sh-farmer-1", null).toBlocking().first();
        ServiceManager.getService(UcService.class).reward(8, "sh-farmer-1", "USER_SHARE", "demo_corp").toBlocking().first();
        login("farmer", "654321", "u2");
        // farmer's saved circle list puts the public circle first, so list position 1 is
        // demo_corp.
        UserCenterUtil.saveRelIndustryAndCorpList(Arrays.asList(circle("harvest_public"), circle("demo_corp")));

        SocietyMsgCircleActivity circles = Robolectric.buildActivity(SocietyMsgCircleActivity.class).setup().get();
        ((ListView) circles.findViewById(R.id.society_msg_circle_listview)).performItemClick(null, 1, 1);
        // The message screen is built from this intent, so it gets demo_corp as its enterprise
        // code.
        Intent open = started(circles, SocietyMsgMainActivity.class);
        assertEquals("demo_corp", open.getStringExtra("enterprise_code"));

        SocietyMsgMainActivity msgs = Robolectric.buildActivity(SocietyMsgMainActivity.class, open).setup().get();
        // Clicking the praise and tip tabs creates their fragments' views, and msgRows reads only
        // fragments that have a view.
        for (int tab : new int[]{R.id.sociey_msg_main_praise_tab_tv, R.id.sociey_msg_main_tip_cash_tab_tv}) {
            msgs.findViewById(tab).performClick();
        }
        // Rows come in tab order (comment, praise, tip), each shown as sender name, colon, then
        // content.
        TestEnv.await(() -> msgRows(msgs).equals(Arrays.asList("演示用户:收获真好", "演示用户:赞了你的分享", "演示用户:打赏了8光华币")));
        msgs.findViewById(R.id.society_msg_clean_btn).performClick();
        // Cleaning must clear demo_corp's hasMsg flag, read back through the service as farmer.
        TestEnv.await(() -> !harvest.haveNewMessage("demo_corp").toBlocking().first().getData().get("hasMsg"));
    }

    @Test
    public void onlyAuthorsAndAdminsDeleteAndPraiseCountsOnce() throws Exception {
        HarvestService harvest = ServiceManager.getService(HarvestService.class);
        harvest.like("sh-farmer-1", "demo_corp").toBlocking().first();
        // A second like on the same share is refused, so praiseCount stays at 1.
        assertFalse(harvest.like("sh-farmer-1", "demo_corp").toBlocking().first().getSuccess());
        String commentId = harvest.addComment("demo_corp", "好", "sh-farmer-1", null).toBlocking().first().getData();
        login("farmer", "654321", "u2");
        // As farmer, deleting demo's share fails and deleting demo's comment returns a refusal
        // message, so both counts on farmer's share stay at 1.
        assertFalse(harvest.deleteUserShareById("sh-demo-1", "demo_corp").toBlocking().first().getSuccess());
        assertEquals("只能删除自己的评论", harvest.deleteComment(commentId, "demo_corp").toBlocking().first().getMsg());
        assertEquals(1, count("sh-farmer-1", "praiseCount"));
        assertEquals(1, count("sh-farmer-1", "commentCount"));
    }

    // ---- helpers ----

    private static void login(String name, String password, String userId) throws Exception {
        // Subscribes to the session fetch and waits for a value. It then replaces the app's user
        // with one that holds only this user id and login name.
        AtomicReference<String> session = new AtomicReference<>();
        SessionUtil.getSessionId(name, password).subscribe(session::set);
        TestEnv.await(() -> session.get() != null);
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setLoginName(name);
        MainApplication.setUserInfo(user);
    }

    /**
     * Each call builds a new comments screen for sh-demo-1 in demo_corp, acting as whoever is
     * logged in.
     */
    private SocietyCommentListActivity comments() {
        return Robolectric.buildActivity(SocietyCommentListActivity.class, new Intent()
                .putExtra("share_id", "sh-demo-1").putExtra("enterprise_code", "demo_corp")).setup().get();
    }

    /**
     * The text is set before release is clicked, so an empty string reaches the screen's own
     * content check.
     */
    private static void send(SocietyCommentListActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.society_comments_edit_text)).setText(text);
        activity.findViewById(R.id.society_comment_release_btn).performClick();
    }

    /**
     * Each call builds a new tip screen for farmer's share sh-farmer-1 in demo_corp.
     */
    private SocietyTipActivity tip() {
        return Robolectric.buildActivity(SocietyTipActivity.class, new Intent().putExtra("nick_name", "农户小王")
                .putExtra("share_id", "sh-farmer-1").putExtra("enterprise_code", "demo_corp")).setup().get();
    }

    /** Opens the custom amount dialog and types the amount through its filter. */
    private static EditText otherAmount(SocietyTipActivity tip, String typed) throws Exception {
        // The test waits until the latest dialog is showing and contains the amount box, then
        // takes that box from it.
        tip.findViewById(R.id.harvest_tip_other_amount_type).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_other_amount_dialog_number_et) != null);
        EditText et = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_other_amount_dialog_number_et);
        // Appending one character at a time makes the filter judge each keystroke, as typing
        // would; for example, the third decimal of 2.555 is refused.
        for (char ch : typed.toCharArray()) et.append(String.valueOf(ch));
        return et;
    }

    private static View okButton() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_other_amount_dialog_ok_btn);
    }

    /** Clicks a TbcDialog button (a divider stands between two buttons). */
    private static void dialogButton(int position) {
        // Buttons and dividers alternate, so position 0 is child 0 and position 1 is child 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LinearLayout) dialog.findViewById(R.id.app_dialog_btn_layout)).getChildAt(position * 2).performClick();
    }

    /**
     * Unwraps the HeaderViewListAdapter when the list has one. Either way, the cast expects a
     * BaseListViewAdapter and throws ClassCastException otherwise.
     */
    private static BaseListViewAdapter<?> rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? (BaseListViewAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()
                : (BaseListViewAdapter<?>) list.getAdapter();
    }

    private static View row(ListView list, int i) {
        // The header count is added because the outer adapter's positions include headers. A null
        // convertView inflates a fresh row bound to the current data on each call.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String shareId(BaseListViewAdapter<?> rows, int i) {
        return ((SocietyContent) rows.getItem(i)).getShareId();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Pops the next started intent. If nothing was started, the intent is null and
        // getComponent throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        // Looks the view up through the window's decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private long count(String shareId, String field) {
        // A field missing from the share counts as 0. An unknown shareId gives a null record, and
        // has then throws a NullPointerException.
        JsonObject share = server.state().record("societyContents", "shareId", shareId);
        return share.has(field) ? share.get(field).getAsLong() : 0;
    }

    private int coins(String loginName) {
        // Reads the user's current coinAmount from the server, as stored after any tips or
        // rewards.
        return server.state().user(loginName).get("coinAmount").getAsInt();
    }

    /** The rows of the comment, praise and tip tabs, in tab order. */
    private static List<String> msgRows(SocietyMsgMainActivity activity) {
        // Fragments with no view are skipped. Each list row adds one "name:content" string, and
        // row applies the header offset.
        List<String> texts = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ListView list = f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.society_msg_listview);
            for (int i = 0; list != null && i < rows(list).getCount(); i++) {
                View row = row(list, i);
                texts.add(text(row, R.id.society_msg_list_item_name_tv) + ":" + text(row, R.id.society_msg_list_item_content_tv));
            }
        }
        return texts;
    }

    private static MsEnterpriseSetting circle(String corpCode) {
        // Builds a minimal setting that uses the corp code as its id, code and name.
        MsEnterpriseSetting s = new MsEnterpriseSetting();
        s.setBasicSettingId(corpCode);
        s.setCorpCode(corpCode);
        s.setEnterpriseName(corpCode);
        return s;
    }
}

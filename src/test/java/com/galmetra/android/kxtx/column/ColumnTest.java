/*
 * Drives the column detail screen, its works, notes and fans tabs, and the two column edit screens
 * against a stub server started fresh for each test, checking both the views and the records the
 * server keeps. Each test logs in through TestEnv, opens column col-1 of corp harvest_public with
 * openColumn, and uses TestEnv.await to run the main looper until server answers have reached the
 * views. The server state is the shared fixture: user() and record lookups read it live, and
 * note() seeds society contents into it before the screen loads. Started activities are never run
 * by themselves; their intents are read from the Robolectric shadow, and the test builds the next
 * screen itself or hands results back with receiveResult.
 */
package com.galmetra.android.kxtx.column;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.column.ui.ColumnEditActivity;
import com.galmetra.android.kxtx.column.ui.ColumnEditIntroductionActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.society.ui.SocietyCommentListActivity;
import com.galmetra.android.kxtx.society.ui.SocietyTipActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A column: its detail with follow, share and back; its works, notes and fans tabs; editing it. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    /**
     * Replaced in setUp and stopped in tearDown, so each test talks to its own server on a free
     * port.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any login or activity: startServer points the app's CURRENTENV setting
        // at this server's port and repeats the pre-login init.
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /**
     * Builds the intent as the app's callers do, with column_id and column_corpcode, and returns
     * only once the detail answer has filled the header, so callers can read header fields without
     * waiting again.
     */
    private static ColumnDetailActivity openColumn(String enterFrom) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActivity.class)
                .putExtra("column_id", "col-1").putExtra("column_corpcode", "harvest_public");
        // Null leaves enter_from out, which is how the column is entered from my column or the
        // deep link; the back behaviour checked in followShareAndBackTellTheCaller depends on this
        // extra.
        if (enterFrom != null) intent.putExtra("enter_from", enterFrom);
        ColumnDetailActivity detail = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        // The column name is the readiness signal; await keeps idling the main looper until the
        // server's answer has set it.
        TestEnv.await(() -> text(detail, R.id.column_detail_column_name).equals("老李种植专栏"));
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Read afresh on every call, so an await sees an adapter that the screen sets or replaces
     * after opening.
     */
    private static ListAdapter list(Activity a, int id) {
        return ((ListView) a.findViewById(id)).getAdapter();
    }

    /**
     * Reads the user's record live from the server, so assertions see the follow list exactly as
     * the server last stored it.
     */
    private JsonObject user(String name) {
        return server.state().user(name);
    }

    /**
     * Adds a note of col-1 by parsing lenient single-quoted JSON; createTime decides its place in
     * the notes tab, and all counters start at zero so one praise shows as exactly 1.
     */
    private void note(String shareId, String userId, String nickName, long createTime) {
        server.state().add("societyContents", JsonParser.parseString("{shareId:'" + shareId + "',userId:'" + userId
                + "',nickName:'" + nickName + "',corpCode:'harvest_public',columnId:'col-1',columnName:'老李种植专栏',"
                + "content:'笔记',type:'IMAGE_TEXT',createTime:" + createTime + ",praiseCount:0,commentCount:0,payCount:0}")
                .getAsJsonObject());
    }

    @Test
    public void followShareAndBackTellTheCaller() throws Exception {
        TestEnv.login("demo", "123456");
        List<Intent> broadcasts = new ArrayList<>();
        // Registered on the application's LocalBroadcastManager for updateFocusedColumn, so the
        // list collects every broadcast sent by any of the three detail screens opened below.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("updateFocusedColumn"));

        // a column whose detail fails to load: follow and share are ignored, not a crash
        ColumnDetailActivity gone = Robolectric.buildActivity(ColumnDetailActivity.class, new Intent()
                .putExtra("column_id", "col-gone").putExtra("column_corpcode", "harvest_public")).setup().get();
        // Only after the failed load has shown its toast do the follow and share clicks test
        // anything; the test passes if they raise nothing.
        TestEnv.await(() -> "专栏不存在".equals(ShadowToast.getTextOfLatestToast()));
        gone.findViewById(R.id.column_detail_follow_btn).performClick();
        gone.findViewById(R.id.column_detail_share_btn).performClick();

        // entered without "enter_from" (my column, the deep link): follow, share, back sends the broadcast
        ColumnDetailActivity detail = openColumn(null);
        // Summary and works count come from the server's seed data for col-1.
        assertEquals("果树种植经验分享", text(detail, R.id.column_detail_column_summary));
        assertEquals("1", text(detail, R.id.column_detail_works_count));
        detail.findViewById(R.id.column_detail_follow_btn).performClick();
        // The fans count goes from 0 to 1 only once the server has accepted the follow, so the
        // record check below sees the stored change.
        TestEnv.await(() -> text(detail, R.id.column_detail_fans_count).equals("1"));
        assertTrue(user("demo").getAsJsonArray("attentionColumnIds").toString().contains("col-1"));
        // Set before the share click so the device id that the link carries can be matched against
        // a known value.
        Settings.Secure.putString(detail.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        detail.findViewById(R.id.column_detail_share_btn).performClick();
        // Reads the link last handed to ShareAction instead of going through a share UI.
        String url = ShareAction.getLastShare().getWeb().toUrl();
        assertTrue(url, url.contains("path=columnDetail") && url.contains("columnId=col-1") && url.contains("shareType=vip_column"));
        // no telephony id and only the placeholder MAC: the device is named by its ANDROID_ID
        assertTrue(url, url.contains("&deviceId=android-id-1&"));
        detail.findViewById(R.id.return_btn).performClick();
        assertTrue(detail.isFinishing());
        // LocalBroadcastManager delivers through the main looper, so the broadcast is awaited
        // rather than counted at once.
        TestEnv.await(() -> broadcasts.size() == 1);

        // entered from the society tab, followed at open: the count holds the user once; back
        // returns the new state as the result
        ColumnDetailActivity fromSociety = openColumn("societyMain");
        // The column opens already followed from the part above, so unfollow, follow, unfollow
        // runs the count 0, 1, 0; waiting after each click lets the server answer before the next,
        // and the count never reaching 2 shows the user is counted once.
        for (String count : new String[]{"0", "1", "0"}) {
            fromSociety.findViewById(R.id.column_detail_follow_btn).performClick();
            TestEnv.await(() -> text(fromSociety, R.id.column_detail_fans_count).equals(count));
        }
        fromSociety.findViewById(R.id.return_btn).performClick();
        // Entered from societyMain, back reports through setResult; the default true in
        // getBooleanExtra makes a missing column_focus_state fail the check, so false must really
        // have been put.
        assertEquals(Activity.RESULT_OK, shadowOf(fromSociety).getResultCode());
        assertFalse(shadowOf(fromSociety).getResultIntent().getBooleanExtra("column_focus_state", true));
        // The server agrees with the result: after the last unfollow the user follows no column.
        assertEquals("[]", user("demo").getAsJsonArray("attentionColumnIds").toString());
        // With a condition that already holds, await still idles the main looper once, delivering
        // any broadcast still queued before the count is checked.
        TestEnv.await(() -> true);
        // Still one: entered from societyMain, back answers with the result and adds no broadcast.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void deepLinkOpensTheColumn() throws Exception {
        Intent index = TestEnv.login("demo", "123456");
        // Set on MainApplication before IndexActivity starts, the way an incoming link would
        // arrive.
        MainApplication.h5SchemaUri = Uri.parse("kxtx://kxtx?path=columnDetail&columnId=col-1&columnCorpCode=harvest_public");
        IndexActivity indexActivity = Robolectric.buildActivity(IndexActivity.class, index).setup().get();
        Intent link;
        // IndexActivity may start other screens first, so started intents are taken one by one
        // until the first with ACTION_VIEW.
        do {
            link = TestEnv.awaitStarted(indexActivity);
        } while (!Intent.ACTION_VIEW.equals(link.getAction()));
        // Resolving through the package manager checks which activity the intent actually reaches,
        // whether it names a class or relies on the manifest's filters.
        assertEquals(ColumnDetailActivity.class.getName(),
                indexActivity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The link's columnId and columnCorpCode arrive as the same column_id and column_corpcode
        // extras that openColumn puts.
        assertEquals("col-1", link.getStringExtra("column_id"));
        assertEquals("harvest_public", link.getStringExtra("column_corpcode"));
    }

    @Test
    public void worksNotesAndFansTabs() throws Exception {
        TestEnv.login("demo", "123456");
        // n-demo has the later createTime, so with newest first it sits at position 0 and n-lee at
        // 1; u1 is demo's own id, which makes n-demo deletable.
        note("n-lee", "u3", "种植专家老李", 1767225600000L);
        note("n-demo", "u1", "演示用户", 1767312000000L);
        ColumnDetailActivity detail = openColumn(null);

        // works: the column's courses; a tap opens the course
        TestEnv.await(() -> list(detail, R.id.column_detail_works_list).getCount() == 1);
        ((ListView) detail.findViewById(R.id.column_detail_works_list)).performItemClick(null, 0, 0);
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("course-col-1", course.getStringExtra("courseId"));

        // notes, newest first: praise and unpraise, comment and tip, delete one's own (not another's)
        detail.findViewById(R.id.column_detail_fragment_notes_title).performClick();
        TestEnv.await(() -> list(detail, R.id.column_detail_fans_list).getCount() == 2);
        ListAdapter notes = list(detail, R.id.column_detail_fans_list);
        // getView with no convert view binds a fresh row each time; lee keeps the row bound before
        // the praise, which is why the updated count is read from a newly fetched row.
        View lee = notes.getView(1, null, null);
        assertEquals(View.GONE, lee.findViewById(R.id.society_content_list_item_delete_btn).getVisibility());
        lee.findViewById(R.id.society_content_list_item_praise_layout).performClick();
        // First the server must record the praise, then the rebuilt row must show 1; checking only
        // the view could pass on a local change.
        TestEnv.await(() -> server.state().record("societyContents", "shareId", "n-lee").get("praiseCount").getAsInt() == 1);
        TestEnv.await(() -> "1".equals(((TextView) notes.getView(1, null, null)
                .findViewById(R.id.society_content_list_item_praise_count)).getText().toString()));
        // A second praise on a freshly bound row takes the praise back, and the server count
        // returns to 0.
        notes.getView(1, null, null).findViewById(R.id.society_content_list_item_praise_layout).performClick();
        TestEnv.await(() -> server.state().record("societyContents", "shareId", "n-lee").get("praiseCount").getAsInt() == 0);
        // The older row still carries its click listeners, so comment and tip open their screens
        // with the note's share id and its author's nick name.
        lee.findViewById(R.id.society_content_list_item_comment_layout).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(SocietyCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("n-lee", comments.getStringExtra("share_id"));
        lee.findViewById(R.id.society_content_list_item_tip_layout).performClick();
        Intent tip = shadowOf(detail).getNextStartedActivity();
        assertEquals(SocietyTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("种植专家老李", tip.getStringExtra("nick_name"));

        View mine = notes.getView(0, null, null);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.society_content_list_item_delete_btn).getVisibility());
        mine.findViewById(R.id.society_content_list_item_delete_btn).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_btn_layout)).getChildAt(2).performClick();
        // Both must hold: the server has dropped n-demo and the list has shrunk to the one note of
        // another user.
        TestEnv.await(() -> server.state().record("societyContents", "shareId", "n-demo") == null
                && list(detail, R.id.column_detail_fans_list).getCount() == 1);

        // fans: a follow change reloads the list from page 1, without repeating rows
        detail.findViewById(R.id.column_detail_follow_btn).performClick();
        TestEnv.await(() -> text(detail, R.id.column_detail_fans_count).equals("1"));
        detail.findViewById(R.id.column_detail_fragment_fans_title).performClick();
        TestEnv.await(() -> list(detail, R.id.column_detail_fans_list).getCount() == 1);
        // Unfollowing while the fans tab shows reloads it from page 1; the list empties instead of
        // keeping the old row.
        detail.findViewById(R.id.column_detail_follow_btn).performClick();
        TestEnv.await(() -> list(detail, R.id.column_detail_fans_list).getCount() == 0);
        assertEquals("0", text(detail, R.id.column_detail_fans_count));
        // Following again gives exactly one row, not two, so the reload replaces rows rather than
        // appending them.
        detail.findViewById(R.id.column_detail_follow_btn).performClick();
        TestEnv.await(() -> list(detail, R.id.column_detail_fans_list).getCount() == 1);
        assertEquals("演示用户", ((TextView) list(detail, R.id.column_detail_fans_list).getView(0, null, null)
                .findViewById(R.id.column_detail_fans_item_name)).getText().toString());
    }

    @Test
    public void editPortraitAndIntroductionKeptByServer() throws Exception {
        TestEnv.login("columnist", "123456");
        ColumnDetailActivity detail = openColumn(null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.column_detail_edit_btn).getVisibility());
        detail.findViewById(R.id.column_detail_edit_btn).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ColumnEditActivity.class.getName(), editIntent.getComponent().getClassName());
        ColumnEditActivity edit = Robolectric.buildActivity(ColumnEditActivity.class, editIntent).setup().get();

        // portrait: camera, then crop, then the upload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        edit.findViewById(R.id.column_edit_portrait_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns OK with no data; the screen then starts the crop screen, whose result
        // names the cropped file under MODIFY_PORTRAIT.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        File cropped = File.createTempFile("portrait", ".png");
        // A few bytes starting with the PNG signature are enough here: the test only checks that
        // one file reached the server and that the column points at it.
        Files.write(cropped.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("MODIFY_PORTRAIT", cropped.getPath()));
        // The upload has finished once the server holds exactly one stored file.
        TestEnv.await(() -> server.state().fileCount() == 1);

        // introduction: edited on its own screen
        edit.findViewById(R.id.column_edit_introduction_layout).performClick();
        Intent introIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ColumnEditIntroductionActivity intro = Robolectric.buildActivity(ColumnEditIntroductionActivity.class, introIntent).setup().get();
        // The introduction screen opens prefilled with the column's current description.
        assertEquals("果树种植经验分享", ((EditText) intro.findViewById(R.id.me_edit_et)).getText().toString());
        ((EditText) intro.findViewById(R.id.me_edit_et)).setText("专讲苹果和梨");
        intro.findViewById(R.id.me_edit_save_btn).performClick();
        // Robolectric does not route results between activities built separately, so the intro
        // screen's result code and intent are handed back to the edit screen by hand.
        shadowOf(edit).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        edit.findViewById(R.id.column_edit_introduction_layout).performClick(); // opens with the edited text
        assertEquals("专讲苹果和梨", shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra("column_introduction"));

        edit.findViewById(R.id.return_btn).performClick();
        // The server record is read only after the edit screen has finished, by which point the
        // back click has sent both edits.
        TestEnv.await(edit::isFinishing);
        JsonObject column = server.state().record("columns", "columnId", "col-1");
        assertEquals("专讲苹果和梨", column.get("columnDesc").getAsString());
        // The stored portrait URL points into this server's file store.
        assertTrue(column.get("fileUrl").getAsString().startsWith(server.baseUrl() + "/fs/file/"));
        assertEquals("专讲苹果和梨", shadowOf(edit).getResultIntent().getStringExtra("column_introduction"));
        // The detail screen gets the edit screen's result the same way, and its summary must then
        // show the new introduction.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestEnv.await(() -> text(detail, R.id.column_detail_column_summary).equals("专讲苹果和梨"));
    }
}

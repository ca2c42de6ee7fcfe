/*
 * Drives the public-notice comment flow under Robolectric, with a new stub server started before
 * each test and stopped after it. After logging in, clicking the detail screen's comments view
 * must start PublicNoticeCommentsActivity, and the test builds that activity from the same intent.
 * Comments are then posted and deleted through the screen's edit box, release button and row menu.
 * After each step the adapter's row count is checked against the "discusses" records the stub
 * server holds. A final step binds an injected record with no user id onto a recycled row and
 * checks that no menu opens for it.
 */
package com.galmetra.android.kxtx.pn;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.home.HomeMainTest;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeCommentsActivity;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Notice detail (PublicNoticeDetailActivity) and its comments (PublicNoticeCommentsActivity). */
@RunWith(RobolectricTestRunner.class)
public class NoticeCommentsTest {

    /**
     * A new server is started in setUp for each test and stopped in tearDown; serverComments reads
     * its state.
     */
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
     * Counts data rows only, because the wrapped adapter's count leaves out any header or footer
     * views. The cast assumes the ListView has wrapped its adapter in a HeaderViewListAdapter; any
     * other adapter type throws ClassCastException.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Counts the stored discuss records whose objectId is the notice id n-p. A record with no
     * objectId field makes get return null and getAsString throw a NullPointerException.
     */
    private int serverComments() {
        int n = 0;
        for (JsonObject d : server.state().records("discusses")) {
            if ("n-p".equals(d.get("objectId").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void publicNoticeCommentsArePostedListedAndDeletedUnderOneCorp() throws Exception {
        HomeMainTest.login("demo", "123456");
        // The resource id n-p given here is the same id that serverComments filters on.
        Intent open = new Intent().putExtra("url", "http://kxtx.example/notice/n-p").putExtra("resource_id", "n-p");
        PublicNoticeDetailActivity detail = Robolectric.buildActivity(PublicNoticeDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.notice_detail_bottom_view_comments_tv).performClick();
        // The click only records the intent. The comments activity is built from it below, so it
        // receives exactly the extras the detail screen supplied.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublicNoticeCommentsActivity.class.getName(), next.getComponent().getClassName());

        PublicNoticeCommentsActivity comments = Robolectric.buildActivity(PublicNoticeCommentsActivity.class, next).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.pn_comment_listview);
        EditText edit = (EditText) comments.findViewById(R.id.pn_comments_edit_text);
        edit.setText("");
        assertFalse(comments.findViewById(R.id.pn_comment_release_btn).isEnabled()); // nothing to send
        // Two spaces are not empty, so the click reaches the screen's content check, which must
        // answer with the toast awaited below.
        edit.setText("  ");
        comments.findViewById(R.id.pn_comment_release_btn).performClick();
        TestEnv.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        edit.setText("收到，谢谢");
        comments.findViewById(R.id.pn_comment_release_btn).performClick();
        // Once the single row appears, the last stored discuss record is taken to be the comment
        // just posted.
        TestEnv.await(() -> rows(list) == 1);
        List<JsonObject> all = server.state().records("discusses");
        JsonObject posted = all.get(all.size() - 1);
        assertEquals("harvest_public", posted.get("corpCode").getAsString());
        assertEquals("NOTICE_COMMENT", posted.get("objectType").getAsString());

        // Row 0 is built fresh and its body clicked to open the item menu dialog. The menu's first
        // entry is clicked, and the test then waits until both the list and the server report zero
        // comments.
        list.getAdapter().getView(0, null, list).findViewById(R.id.pn_comment_list_item_body_layout).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview);
        menu.performItemClick(null, 0, 0);
        TestEnv.await(() -> rows(list) == 0 && serverComments() == 0);

        // a comment without a user id, bound to the row of the user's own comment, offers no deleting
        JsonObject anonymous = new JsonObject();
        anonymous.addProperty("discussId", "d-anonymous");
        anonymous.addProperty("objectId", "n-p");
        anonymous.addProperty("objectType", "NOTICE_COMMENT");
        anonymous.addProperty("contentPreview", "匿名评论");
        // Locking on the state object stops this add from interleaving with any other code that
        // synchronizes on the same object.
        synchronized (server.state()) {
            server.state().list("discusses").add(anonymous);
        }
        edit.setText("再评一条");
        comments.findViewById(R.id.pn_comment_release_btn).performClick();
        // The two rows expected are the injected anonymous record and the comment just posted.
        TestEnv.await(() -> rows(list) == 2);
        // Row 1 is bound onto the view returned for row 0, so handling left over from the user's
        // own comment would carry into it. assertSame then checks that the click opened no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list)
                .findViewById(R.id.pn_comment_list_item_body_layout).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}

/*
 * Robolectric tests of an enterprise's paged exam list, and of paged lists when the server cannot
 * be reached. setUp starts a stub server and logs in, and tearDown stops the server. The first
 * test loads a page of ten exams, loads one more, clicks an exam and follows the started intent
 * into the detail page. The second test stops the server first and uses assertLoadsEmpty on two
 * different list screens. start() builds the list screen for the enterprise code demo_corp, which
 * reappears at the end of the exam URL.
 */
package com.galmetra.android.kxtx.ems;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.els.ElsScoPlayerTest;
import com.galmetra.android.kxtx.els.ui.ElsSubCategoryActivity;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.ui.EmsMainListActivity;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.TbcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An enterprise's exam list, paged, and an exam opened in its web page; paged lists when the server is unreachable. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        ElsScoPlayerTest.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void examListPagesAndOpensExam() throws Exception {
        EmsMainListActivity screen = start();
        TbcListView list = (TbcListView) screen.findViewById(R.id.ems_main_listview);
        // The list wraps its data adapter in a HeaderViewListAdapter to add header and footer
        // rows, so the adapter is unwrapped to count exams without those rows.
        BaseListViewAdapter<?> exams = (BaseListViewAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first page holds ten exams, and the load-more below brings the count to 11.
        TestEnv.await(() -> exams.getCount() == 10);
        View first = exams.getView(0, null, list);
        assertEquals("春季安全考试", text(first, R.id.ems_list_item_name));
        assertEquals("已完成", text(first, R.id.ems_list_item_status_label));
        // Only some exams carry a status: the first row shows 已完成, while the second hides the
        // label completely (GONE, not INVISIBLE).
        assertEquals(View.GONE, exams.getView(1, null, list).findViewById(R.id.ems_list_item_status_label).getVisibility());
        exams.updateData(false); // the list's load-more
        TestEnv.await(() -> exams.getCount() == 11);

        // Clicking row 0 opens that exam, and the detail screen's start intent carries the page
        // URL in its url extra.
        list.performItemClick(first, 0, 0);
        Intent detail = TestEnv.awaitStarted(screen);
        String url = detail.getStringExtra("url");
        // The URL must point at the stub server's port, and must end with a hash route built from
        // exam id ex-1 and the enterprise code passed in start().
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/harvest-mobile/html/harvest/exam.index.do?")
                && url.endsWith("#/examIndex/ex-1/demo_corp"));
        EmsDetailActivity page = Robolectric.buildActivity(EmsDetailActivity.class, detail).setup().get();
        // The detail page's web view must load exactly the URL that the list handed over.
        assertEquals(url, ((X5WebView) page.findViewById(R.id.base_tbc_webview)).getUrl());
        // A back key on the detail page finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unreachableServerEndsLoadingWithEmptyList() throws Exception {
        // With the server stopped, every list request made after this point fails.
        server.stop();
        assertLoadsEmpty((TbcListView) start().findViewById(R.id.ems_main_listview));
        // the course list of a sub-category pages the same way
        Intent sub = new Intent(RuntimeEnvironment.getApplication(), ElsSubCategoryActivity.class).putExtra("COURSE_CATEGORY_ID", "cat-1");
        assertLoadsEmpty((TbcListView) Robolectric.buildActivity(ElsSubCategoryActivity.class, sub).setup().get()
                .findViewById(R.id.els_sub_category_listview));
    }

    /**
     * The loading row must disappear even when the request fails, and the data adapter must stay
     * empty.
     */
    private static void assertLoadsEmpty(TbcListView list) throws Exception {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The last row of the wrapping adapter is the footer, and its first child is the loading
        // indicator watched below.
        View loading = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
        TestEnv.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, adapter.getWrappedAdapter().getCount());
    }

    private static EmsMainListActivity start() {
        return Robolectric.buildActivity(EmsMainListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EmsMainListActivity.class).putExtra("enterprise_code", "demo_corp")).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

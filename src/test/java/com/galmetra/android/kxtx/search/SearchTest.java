/*
 * Checks keyword search and the saved search history in SearchMainActivity, with a stub server
 * started for each test. A search is run by focusing the keyword box, setting its text and sending
 * the IME search action. A matching keyword fills a visible result list whose first item is a
 * CourseInfo, and a keyword with no match shows the no-result layout. History is read back as a
 * JSON string array from TbcSharedpreferences under search_history, newest first and capped at
 * ten. Deleting from a filtered history list removes the tapped entry from the stored array while
 * the filter stays in force.
 */
package com.galmetra.android.kxtx.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.search.ui.SearchMainActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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
     * Focus is set through the shadow before the text is entered. onEditorAction with
     * IME_ACTION_SEARCH then fires the box's editor-action handling, as the keyboard's search key
     * would.
     */
    private static void search(SearchMainActivity activity, String keyword) {
        EditText edit = (EditText) activity.findViewById(R.id.search_main_keyword_edittext);
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Parses the stored preference as a String[]; when nothing is saved, the "[]" default gives an
     * empty list.
     */
    private static List<String> history() {
        return Arrays.asList(new Gson().fromJson(TbcSharedpreferences.get("search_history", "[]"), String[].class));
    }

    @Test
    public void keywordFindsCoursesAndNoMatchShowsNoResultView() throws Exception {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        search(activity, "番茄");
        ListView results = (ListView) activity.findViewById(R.id.search_main_recycler_view);
        // Both conditions must hold: items have loaded and the result list has been made visible.
        TestEnv.await(() -> results.getAdapter().getCount() > 0 && results.getVisibility() == View.VISIBLE);
        CourseInfo course = (CourseInfo) results.getItemAtPosition(0);
        assertTrue(course.getName().contains("番茄"));
        shadowOf(results).performItemClick(0);
        assertEquals(ElsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        search(activity, "没有这门课");
        TestEnv.await(() -> activity.findViewById(R.id.search_no_result_layout).getVisibility() == View.VISIBLE);
        // Both keywords are stored, newest first, even though the second one found nothing.
        assertEquals(Arrays.asList("没有这门课", "番茄"), history());
    }

    @Test
    public void historyKeepsTenNewestAndDeletesTheTappedEntryWhileFiltered() {
        // Seeds a full history of ten, with a0 newest and b9 oldest at the end.
        TbcSharedpreferences.save("search_history", new Gson().toJson(Arrays.asList("a0", "b1", "a2", "b3", "a4", "b5", "a6", "b7", "a8", "b9")));
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        // Adding "new" to the full list puts it at index 0 and drops b9, so the size stays at ten.
        search(activity, "new");
        assertEquals(10, history().size());
        assertEquals("new", history().get(0));
        assertTrue(!history().contains("b9"));

        EditText edit = (EditText) activity.findViewById(R.id.search_main_keyword_edittext);
        // The filter "b" leaves b1, b3, b5 and b7, so position 1 is b3. Its delete button removes
        // b3 from the stored array, and the three remaining matches plus the clear footer give a
        // count of 4.
        edit.setText("b");
        ListView list = (ListView) activity.findViewById(R.id.search_main_history_listview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.search_main_history_item_delete_btn).performClick();
        assertEquals(Arrays.asList("new", "a0", "b1", "a2", "a4", "b5", "a6", "b7", "a8"), history());
        assertEquals(4, list.getCount()); // still filtered: b1, b5, b7 and the clear footer
    }
}

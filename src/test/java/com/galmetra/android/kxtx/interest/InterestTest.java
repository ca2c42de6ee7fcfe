/*
 * Robolectric test of the interest picker opened from the Today tab. It logs in, taps the
 * customize area, and builds InterestCustomizeActivity from the started intent. It picks all four
 * interests to hit the three-item limit, swaps one, finishes, and checks the saved ids in the
 * server state. The picker's result is then handed back to the host by hand so the Today rows
 * reload, and a second picker built from the same request shows the three saved interests.
 */
package com.galmetra.android.kxtx.interest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.home.HomeMainTest;
import com.galmetra.android.kxtx.home.ui.HomeTodayFragment;
import com.galmetra.android.kxtx.interest.ui.InterestCustomizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The interest picker (InterestCustomizeActivity) from the Today tab: up to three interests, the Today rows follow. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void upToThreeInterestsAreSavedAndTodayRowsFollow() throws Exception {
        HomeMainTest.login("demo", "123456");
        Activity[] host = new Activity[1];
        HomeTodayFragment today = (HomeTodayFragment) HomeMainTest.homeTab(host).getChildFragmentManager().getFragments().get(0);
        // The third interest row is kept now so its visibility can be checked after the picker's
        // result comes back.
        View row3 = today.getView().findViewById(R.id.home_Interest_course_list_title_3);
        today.getView().findViewById(R.id.home_customized_Interest_course_rl).performClick();
        Intent request = shadowOf(host[0]).getNextStartedActivity();
        InterestCustomizeActivity picker = Robolectric.buildActivity(InterestCustomizeActivity.class, request).setup().get();

        GridView all = (GridView) picker.findViewById(R.id.home_customize_grid_view);
        GridView mine = (GridView) picker.findViewById(R.id.home_customize_selected_grid_view);
        // The stub server offers four interest categories.
        TestEnv.await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 4);
        // Clicks all four; the fourth goes over the limit, so the toast appears and the selection
        // stays at three.
        for (int i = 0; i < 4; i++) all.performItemClick(null, i, i);
        assertEquals(picker.getString(R.string.home_customize_select_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(3, mine.getAdapter().getCount());
        mine.performItemClick(null, 0, 0); // 种植 leaves the selection, 农机 takes its place
        all.performItemClick(null, 3, 3);
        picker.findViewById(R.id.home_customize_finish).performClick();
        TestEnv.await(picker::isFinishing);
        // The saved order keeps the two remaining interests in their order and appends the one
        // added last.
        assertEquals("[\"cat-breeding\",\"cat-fruit\",\"cat-machine\"]", server.state().user("demo").get("customizeIds").toString());

        // Robolectric does not route the picker's result back to the host, so it is delivered
        // here; Today then reloads its rows, and the third row shows for the three saved
        // interests.
        shadowOf(host[0]).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestEnv.await(() -> row3.getVisibility() == View.VISIBLE);
        // opened again, the picker shows the saved three as chosen
        InterestCustomizeActivity again = Robolectric.buildActivity(InterestCustomizeActivity.class, request).setup().get();
        GridView saved = (GridView) again.findViewById(R.id.home_customize_selected_grid_view);
        TestEnv.await(() -> saved.getAdapter().getCount() == 3);
    }
}

/*
 * Robolectric tests of the main screen, each with its own StubServer. The first test puts a newer
 * app version into the server state, logs in through WelcomeActivity's auto-login, and builds
 * IndexActivity from the intent that WelcomeActivity starts. It then goes through the update
 * dialog, the tab radio buttons, an empty permission result and the back-key exit dialog, which
 * ends in MainActivity finishing. The second test switches tabs, recreates the activity, and
 * counts the fragments in the tab container. shown() and button() are search helpers: one finds
 * the visible tab fragment, the other finds a dialog button by its label.
 */
package com.galmetra.android.kxtx.index;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.galmetra.android.kxtx.MainActivity;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.dis.ui.DiscoverMainFragment;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.me.ui.MeMainFragment;
import com.galmetra.android.kxtx.society.ui.SocietyMainFragment;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.kxtx.uc.util.AppVersionDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, the daily update check, and leaving through the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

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
    public void tabsSwitchNewVersionShowsDialogAndBackExits() throws Exception {
        // A version record for appCode "kxtx" on "and", 9.0.0 and not forced; the test expects it
        // to raise an AppVersionDialog after login.
        JsonObject v = new JsonObject();
        v.addProperty("appCode", "kxtx");
        v.addProperty("osFlag", "and");
        v.addProperty("version", "9.0.0");
        v.addProperty("releaseNotes", "新版本");
        v.addProperty("forceUpgrade", false);
        server.state().add("appVersions", v);
        // These extras make WelcomeActivity log in by itself; the intent it starts is then used to
        // build IndexActivity.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("loginName", "demo").putExtra("passWord", "123456").putExtra("auto_login", true);
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, i).setup().get();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, TestEnv.awaitStarted(w)).setup().get();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        // "update" on a device with no app store for the market link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_version_dialog_ok_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        RadioGroup tabs = (RadioGroup) index.findViewById(R.id.index_tab_radio_group);
        // The society radio button shows SocietyMainFragment, the coop button shows
        // DiscoverMainFragment, and the me button shows MeMainFragment.
        tabs.check(R.id.index_society_radio_btn);
        assertTrue(shown(index) instanceof SocietyMainFragment);
        tabs.check(R.id.index_coop_radio_btn);
        assertTrue(shown(index) instanceof DiscoverMainFragment);
        tabs.check(R.id.index_me_radio_btn);
        assertTrue(shown(index) instanceof MeMainFragment);

        // an interrupted permission request (empty results) opens nothing
        while (shadowOf(index).getNextStartedActivity() != null) ;
        // Empty permission and result arrays are what Android delivers when a request is
        // interrupted; the activity must start nothing for them.
        index.onRequestPermissionsResult(IndexActivity.PERMISSION_GRAPHIC, new String[0], new int[0]);
        assertNull(shadowOf(index).getNextStartedActivity());

        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's confirm button is found by its app_ok label.
        button(exit.getWindow().getDecorView(), index.getString(R.string.app_ok)).performClick();
        Intent exitIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exitIntent.getComponent().getClassName());
        // The exit goes through MainActivity with TAG_EXIT set to true; delivering that intent to
        // a fresh MainActivity as a new intent must make it finish.
        assertTrue(exitIntent.getBooleanExtra(MainActivity.TAG_EXIT, false));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(exitIntent);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneCopyOfEachTab() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                TestEnv.login("demo", "123456")).setup();
        ((RadioGroup) controller.get().findViewById(R.id.index_tab_radio_group)).check(R.id.index_coop_radio_btn);
        ((RadioGroup) controller.get().findViewById(R.id.index_tab_radio_group)).check(R.id.index_me_radio_btn);
        TestEnv.await(() -> true);
        // recreate destroys the activity and builds a new one from its saved state, which is when
        // duplicate restored tab fragments could appear.
        controller.recreate();
        IndexActivity index = controller.get();
        // Counts the fragments placed in index_tabs_container and how many of them are not hidden.
        int tabs = 0, visible = 0;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.index_tabs_container) {
                tabs++;
                if (!f.isHidden()) visible++;
            }
        }
        // Three fragments exist because the society tab has not been opened yet in this test.
        assertEquals(3, tabs); // home, discover and me, once each
        assertEquals(1, visible);
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            // The Discover tab's child fragment manager must hold its live page once, even after
            // the restore.
            if (f instanceof DiscoverMainFragment) { // its live page, once
                assertEquals(1, f.getChildFragmentManager().getFragments().size());
            }
        }
        ((RadioGroup) index.findViewById(R.id.index_tab_radio_group)).check(R.id.index_society_radio_btn);
        assertTrue(shown(index) instanceof SocietyMainFragment);
    }

    /**
     * Returns the first fragment in the tab container that is not hidden, skipping null entries,
     * or null if every tab is hidden.
     */
    private static Fragment shown(IndexActivity index) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.index_tabs_container && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the label; it returns the
     * first match in child order, or null if there is none.
     */
    private static View button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

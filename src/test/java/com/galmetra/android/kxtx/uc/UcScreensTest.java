/*
 * Robolectric tests cover the user-centre screens around login against a stub server. These are
 * the server-environment switch, the sign-in calendar, joining an enterprise by invite code or by
 * industry, the about, agreement and coin pages, and the forced return to login when a session
 * expires. Tests that need a session log in through the private login helper, which waits on
 * SessionUtil's result instead of driving the login screen. Each test then builds its screen,
 * seeds or reads the stub server's per-user state, and checks the result code, result intent,
 * toast or next started activity.
 */
package com.galmetra.android.kxtx.uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.init.InitCenter;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.uc.domain.CalendarCard;
import com.galmetra.android.kxtx.uc.ui.AboutUsActivity;
import com.galmetra.android.kxtx.uc.ui.AppEnvListActivity;
import com.galmetra.android.kxtx.uc.ui.IndustryBindActivity;
import com.galmetra.android.kxtx.uc.ui.InviteActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.ServiceProtolActivity;
import com.galmetra.android.kxtx.uc.ui.SignInActivity;
import com.galmetra.android.kxtx.uc.ui.WelfareCoinCommonActivity;
import com.galmetra.android.kxtx.uc.util.CalenderUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's smaller screens: environment switch, sign-in, invite, industry, pages, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class UcScreensTest {

    /**
     * A fresh stub server per test; its state holds the users, sign days, corp codes and sessions
     * that the tests seed and check.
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
     * Logs in without any UI by subscribing to the session id and blocking until it arrives. The
     * one-element array lets the lambda store the value, because a lambda cannot assign a local
     * variable.
     */
    private void login(String name, String password) throws Exception {
        String[] session = {null};
        SessionUtil.getSessionId(name, password).subscribe(s -> session[0] = s);
        TestEnv.await(() -> session[0] != null);
    }

    @Test
    public void envSwitchSavesChoiceUsedAtNextStart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.uc_login_username_edittext)).setText("911119");
        // Typing 911119 as the username makes the login screen start AppEnvListActivity at once,
        // with no button press.
        Intent envIntent = shadowOf(login).getNextStartedActivity();
        AppEnvListActivity env = Robolectric.buildActivity(AppEnvListActivity.class, envIntent).setup().get();
        ListView list = (ListView) env.findViewById(R.id.app_env_listview);
        // populateItems creates the list's child views, so getChildAt(1), the second environment,
        // exists to be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.app_env_list_item_layout).performClick();
        assertTrue(env.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(env).getNextStartedActivity().getComponent().getClassName());
        // The chosen environment is stored under CURRENTENV in shared preferences.
        assertTrue(TbcSharedpreferences.get("CURRENTENV", "").contains("yufa.example"));
        // Clearing the host first proves that initBeforeLogin reads the host back from the saved
        // choice rather than keeping the earlier value.
        AppEnvConstants.host = "";
        InitCenter.initBeforeLogin(RuntimeEnvironment.getApplication());
        assertEquals("yufa.example", AppEnvConstants.host);
    }

    @Test
    public void signInMarksTodayAndShowsServerDays() throws Exception {
        login("demo", "123456");
        Calendar lastCell = Calendar.getInstance(); // the grid's last cell is in the next month, never today
        lastCell.add(Calendar.DAY_OF_MONTH, 41 - CalenderUtil.getIndexOfFirstDayBeginWithMonday(lastCell));
        JsonArray days = new JsonArray();
        days.add(lastCell.getTimeInMillis());
        // The demo user on the stub server gets one sign day, the date computed for the grid's
        // last cell (41).
        server.state().user("demo").add("signDays", days);
        // The sign days come from the server, not from the extras, so the test waits for cell 41
        // to show as marked.
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("USER_SIGN_COUNT", 3)).setup().get();
        GridView g = (GridView) sign.findViewById(R.id.uc_sign_in_calendar_gridview);
        TestEnv.await(() -> marked(g, 41));
        sign.findViewById(R.id.uc_sign_in_sign_btn).performClick();
        // The sign button turns disabled once signing finishes, which is the signal to check the
        // grid and the server.
        TestEnv.await(() -> !sign.findViewById(R.id.uc_sign_in_sign_btn).isEnabled());
        assertTrue(marked(g, todayCell(g)));
        // There are two sign days: the seeded one plus today's.
        assertEquals(2, server.state().user("demo").getAsJsonArray("signDays").size());
        // Pressing back must leave RESULT_OK as the activity's result.
        sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
    }

    /**
     * A cell counts as marked when its freshly inflated view shows the select icon.
     */
    private static boolean marked(GridView g, int cell) {
        View v = g.getAdapter().getView(cell, null, g);
        return v.findViewById(R.id.uc_sign_in_calendar_item_select_icon).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the index of the first CalendarCard whose isToday is true, scanning from cell 0.
     */
    private static int todayCell(GridView g) {
        for (int i = 0; ; i++) {
            if (((CalendarCard) g.getAdapter().getItem(i)).isToday()) return i;
        }
    }

    @Test
    public void calendarStartsOnMondayAndKeepsTheFirstOfASundayMonth() {
        Calendar c = Calendar.getInstance();
        c.set(2025, Calendar.JUNE, 15); // June 2025 starts on a Sunday
        // With Monday as index 0 and Sunday as 6, a month whose 1st is a Sunday puts that day at
        // index 6, the last column of the first row.
        assertEquals(6, CalenderUtil.getIndexOfFirstDayBeginWithMonday(c));
        c.set(2025, Calendar.SEPTEMBER, 15); // a Monday
        // A month that starts on a Monday puts its 1st in cell 0.
        assertEquals(0, CalenderUtil.getIndexOfFirstDayBeginWithMonday(c));
    }

    @Test
    public void inviteCodeJoinsEnterprise() throws Exception {
        login("farmer", "654321");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.uc_invite_code_edit_text)).setText("NOPE");
        // An unknown code must fail with the invalid-code toast and leave the screen open before
        // the valid code is tried.
        invite.findViewById(R.id.uc_invite_complete_btn).performClick();
        TestEnv.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) invite.findViewById(R.id.uc_invite_code_edit_text)).setText("DEMO2026");
        invite.findViewById(R.id.uc_invite_complete_btn).performClick();
        TestEnv.await(invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        // Joining by invite code must report new_industry false. The lookup's default of true
        // means a missing extra also fails this check.
        assertFalse(shadowOf(invite).getResultIntent().getBooleanExtra("new_industry", true));
        assertTrue(server.state().user("farmer").getAsJsonArray("corpCodes").toString().contains("demo_corp"));
    }

    @Test
    public void industryChoiceJoinsItsPublicCorp() throws Exception {
        login("farmer", "654321");
        IndustryBindActivity bind = Robolectric.buildActivity(IndustryBindActivity.class).setup().get();
        ListView list = (ListView) bind.findViewById(R.id.uc_industry_bind_listview);
        // Industries load asynchronously. The list is expected to hold two entries, and the second
        // is the one picked below.
        TestEnv.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("果蔬种植", list.getAdapter().getItem(1));
        // Clicking position 1 picks the second industry. The farmer is then expected to join that
        // industry's public corp, fruit_public, and the result carries new_industry true.
        list.performItemClick(null, 1, 1);
        TestEnv.await(bind::isFinishing);
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("new_industry", false));
        assertTrue(server.state().user("farmer").getAsJsonArray("corpCodes").toString().contains("fruit_public"));
    }

    @Test
    public void agreementAboutUsAndCoinsPages() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Under the test build, the version label shows 1.0.0.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.about_us_version_tv)).getText().toString());
        about.findViewById(R.id.about_us_service_protol_layout).performClick();
        ServiceProtolActivity protol = Robolectric.buildActivity(ServiceProtolActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        TextView content = (TextView) protol.findViewById(R.id.uc_service_protol_content_tv);
        // The agreement text arrives asynchronously, so the test waits until it contains the
        // expected heading.
        TestEnv.await(() -> content.getText().toString().contains("开心学堂用户服务协议"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), WelfareCoinCommonActivity.class)
                .putExtra("appCode", "welfare").putExtra("title", "福利").putExtra("url", server.baseUrl() + "/welfare.html");
        WelfareCoinCommonActivity coins = Robolectric.buildActivity(WelfareCoinCommonActivity.class, i).setup().get();
        // Back on the coin page finishes the page with RESULT_OK.
        coins.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(coins.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coins).getResultCode());
    }

    @Test
    public void expiredSessionBringsBackLogin() throws Exception {
        login("demo", "123456");
        // Every session on the stub server is invalidated, so the next request made with the
        // stored session id fails.
        server.state().expireAllSessions();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), SignInActivity.class);
        // The activity manager is made to report SignInActivity as the top activity of the single
        // running task.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Robolectric.buildActivity(SignInActivity.class).setup();
        // The login screen is started from the application context, so the test waits on the
        // application's started activities, not those of the sign-in activity.
        TestEnv.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kick_by_pc_tip), ShadowToast.getTextOfLatestToast());
        // auto_login must now be false. The lookup's default of true means a missing key would
        // also fail this check.
        assertFalse(TbcSharedpreferences.get("auto_login", true));
    }
}

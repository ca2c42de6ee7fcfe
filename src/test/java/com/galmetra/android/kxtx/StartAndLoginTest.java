/*
 * Checks the start-up routing and login of the app under Robolectric, with a fresh stub server
 * started before and stopped after each test. Each test builds activities from the Intents the
 * previous screen started, read with shadowOf when the start is immediate and with
 * TestEnv.awaitStarted where it comes later. The cases cover a fresh install through the guide,
 * login with good, empty and wrong input, and a saved user with auto-login.
 */
package com.galmetra.android.kxtx;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.EditText;

import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.adapter.HelpViewPagerAdapter;
import com.galmetra.android.kxtx.uc.repository.HelpLocalDataSource;
import com.galmetra.android.kxtx.uc.ui.HelpActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity routes to the first-run guide, login or auto-login; login leads through WelcomeActivity to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps each test's state apart.
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        // Stopping after each test frees the server before the next test starts its own.
        server.stop();
    }

    @Test
    public void freshInstallShowsGuideThenLoginAndNextStartOpensLogin() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a fresh install the first start must open the guide.
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), guide.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.uc_help_activity_viewpager);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        ((HelpViewPagerAdapter) pager.getAdapter()).getItem(last).getView().findViewById(R.id.uc_help_fragment_image).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // A second MainActivity in the same test must open login directly, so the test asserts the
        // guide is remembered as seen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.uc_login_username_edittext));
        assertNotNull(login.findViewById(R.id.login_login_btn));
    }

    @Test
    public void loginLoadsUserAndOpensMainScreen() throws Exception {
        // Built without an Intent, the login screen is tested by itself, apart from the start
        // routing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.uc_login_username_edittext)).setText("demo");
        ((EditText) login.findViewById(R.id.uc_login_password_edittext)).setText("123456");
        login.findViewById(R.id.login_login_btn).performClick();
        // The next screen starts only after the login reply, so it is awaited rather than read at
        // once.
        Intent welcomeIntent = TestEnv.awaitStarted(login);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        Intent index = TestEnv.awaitStarted(welcome);
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        // The logged-in user is kept on MainApplication with the password encrypted by DesEncrypt,
        // so decrypting it must give back the typed password.
        assertEquals("demo", MainApplication.getUserInfo().getLoginName());
        assertEquals("123456", DesEncrypt.decrypt(MainApplication.getUserInfo().getPassword(), "tbc"));
        // the welcome screen makes the user's live video account
        TestEnv.await(() -> server.state().record("liveAccounts", "userId", "u1") != null);

        // Setting up IndexActivity from the awaited Intent checks that the main screen inflates
        // with its tab group.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, index).setup();
        assertNotNull(controller.get().findViewById(R.id.index_tab_radio_group));
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsItsMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = (EditText) login.findViewById(R.id.uc_login_username_edittext);
        EditText password = (EditText) login.findViewById(R.id.uc_login_password_edittext);
        // An empty name is reported first; the password message appears only once a name is given.
        name.setText("");
        password.setText("");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText("demo");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The password field must mask its input: the text class combined with the password
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        password.setText("bad");
        login.findViewById(R.id.login_login_btn).performClick();
        // A wrong password is only rejected after the login call, so the toast is awaited; the
        // screen then stays open and starts nothing.
        TestEnv.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void startWithSavedUserAndAutoLoginReachesMainScreen() throws Exception {
        // Prepares a returning user: a saved user with its password encrypted, auto_login true in
        // the shared preferences, and the first-login flag set to false.
        UserInfo user = new UserInfo();
        user.setLoginName("demo");
        user.setCorpCode("harvest_public");
        user.setPassword(DesEncrypt.encrypt("123456", "tbc"));
        MainApplication.setUserInfo(user);
        TbcSharedpreferences.save("auto_login", true);
        HelpLocalDataSource.updateFirstLoginSp(false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // With this state MainActivity skips both guide and login, handing the decrypted
        // credentials and the auto_login flag to WelcomeActivity as extras.
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo", next.getStringExtra("loginName"));
        assertEquals("123456", next.getStringExtra("passWord"));
        assertTrue(next.getBooleanExtra("auto_login", false));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // WelcomeActivity then logs in with those extras and must go on to the main screen.
        assertEquals(IndexActivity.class.getName(), TestEnv.awaitStarted(welcome).getComponent().getClassName());
    }
}

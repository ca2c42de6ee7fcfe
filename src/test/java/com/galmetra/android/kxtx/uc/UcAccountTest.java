/*
 * Robolectric tests walk the account flows against a stub server: registering with an SMS code,
 * resetting a forgotten password and logging in with it, and the post-login start-up advert. Each
 * screen is built from the Intent the previous one started, which TestEnv.awaitStarted waits for.
 * This drives the chain from Register or Login to Welcome, then Advert, then Index, one activity
 * at a time. The stub server's state supplies the issued validate code and the promotion; setUp
 * creates it fresh and tearDown stops it.
 */
package com.galmetra.android.kxtx.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.els.service.ElsSyncService;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.service.MaintainSessionService;
import com.galmetra.android.kxtx.uc.ui.AdActivity;
import com.galmetra.android.kxtx.uc.ui.AdWebViewActivity;
import com.galmetra.android.kxtx.uc.ui.ForgetPasswordActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.RegisterActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgotten password, and the post-login loading with the start-up advert. */
@RunWith(RobolectricTestRunner.class)
public class UcAccountTest {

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
     * Sets the text of the EditText with the given id directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithCodeThenNewUserLogsIn() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.uc_register_phone_num_et, "13900000009");
        // Asks the server to send a code. The code becomes readable through lastValidateCode once
        // the request completes.
        reg.findViewById(R.id.uc_register_resent_tv).performClick();
        TestEnv.await(() -> server.state().lastValidateCode() != null);
        String code = server.state().lastValidateCode();
        // Picks a code that always differs from the issued one: if the server sent 111111 the test
        // types 222222, otherwise 111111. The first submit must therefore fail with the error
        // toast.
        type(reg, R.id.uc_register_seccode_et, code.equals("111111") ? "222222" : "111111");
        type(reg, R.id.uc_register_password_et, "abc123");
        ((CheckBox) reg.findViewById(R.id.uc_register_user_agreement_checkbox)).setChecked(true);
        reg.findViewById(R.id.uc_register_finish_btn).performClick();
        TestEnv.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Resubmitting with the real code registers the user and starts WelcomeActivity with the
        // phone number and auto_login.
        type(reg, R.id.uc_register_seccode_et, code);
        reg.findViewById(R.id.uc_register_finish_btn).performClick();
        Intent welcome = TestEnv.awaitStarted(reg);
        assertEquals("13900000009", welcome.getStringExtra("loginName"));
        assertTrue(welcome.getBooleanExtra("auto_login", false));
        // Building WelcomeActivity from that exact intent checks that the new account can log in
        // and reach IndexActivity.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals(IndexActivity.class.getName(), TestEnv.awaitStarted(w).getComponent().getClassName());
    }

    @Test
    public void forgetPasswordReturnsNewPasswordToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.uc_login_username_edittext, "13800000002");
        login.findViewById(R.id.uc_login_forget_pw_btn).performClick();
        Intent forget = TestEnv.awaitStarted(login);
        // No phone number is typed on this screen; it is built from the intent the login screen
        // started after the username was entered.
        ForgetPasswordActivity fp = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        fp.findViewById(R.id.uc_forget_pw_next_step_btn).performClick();
        // Step two becomes visible only after the first step's request succeeds. By then the
        // server has issued the code typed next.
        TestEnv.await(() -> fp.findViewById(R.id.uc_forget_pw_step_two_layout).isShown());
        type(fp, R.id.uc_forget_pw_seccode_et, server.state().lastValidateCode());
        type(fp, R.id.uc_forget_pw_new_pw_et, "newpw1");
        fp.findViewById(R.id.uc_forget_pw_finish_btn).performClick();
        TestEnv.await(fp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fp).getResultCode());
        // Robolectric does not deliver activity results by itself, so the finished screen's result
        // intent is handed to the login screen here. The login screen then puts the new password
        // into its field.
        shadowOf(login).receiveResult(forget, Activity.RESULT_OK, shadowOf(fp).getResultIntent());
        assertEquals("newpw1", ((EditText) login.findViewById(R.id.uc_login_password_edittext)).getText().toString());

        // A wrong password must first be rejected with the error toast, and then the new one
        // accepted, which shows the server really changed it.
        type(login, R.id.uc_login_password_edittext, "654321");
        login.findViewById(R.id.login_login_btn).performClick();
        TestEnv.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.uc_login_password_edittext, "newpw1");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals(WelcomeActivity.class.getName(), TestEnv.awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void loginLoadsAdvertThenLinkPageThenIndex() throws Exception {
        // The promotion is a STARTUP_PAGE with sourceType LINK; its image URL and its link both
        // point at the stub server.
        JsonObject ad = new JsonObject();
        ad.addProperty("type", "STARTUP_PAGE");
        ad.addProperty("fileUrl", server.baseUrl() + "/fs/file/none");
        ad.addProperty("linkUrl", server.baseUrl() + "/spring.html");
        ad.addProperty("title", "春耕活动");
        ad.addProperty("sourceType", "LINK");
        server.state().addPromotion(ad);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("loginName", "demo").putExtra("passWord", "123456").putExtra("auto_login", true);
        // With auto_login, a name and a password, WelcomeActivity logs in by itself. With a
        // promotion on the server, the next activity it starts is AdActivity rather than
        // IndexActivity.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, i).setup().get();
        Intent adIntent = TestEnv.awaitStarted(w);
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        // initAfterLogin: the study-record sync and the session keeper
        assertEquals(ElsSyncService.class.getName(), shadowOf(w.getApplication()).getNextStartedService().getComponent().getClassName());
        // getNextStartedService pops started services in order, so ElsSyncService must have been
        // started before MaintainSessionService.
        assertEquals(MaintainSessionService.class.getName(), shadowOf(w.getApplication()).getNextStartedService().getComponent().getClassName());

        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        adActivity.findViewById(R.id.uc_ad_img).performClick();
        Intent web = shadowOf(adActivity).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // startsWith allows extra text after the link URL in the url extra.
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl() + "/spring.html"));
        AdWebViewActivity adWeb = Robolectric.buildActivity(AdWebViewActivity.class, web).setup().get();
        adWeb.findViewById(R.id.close_btn).performClick();
        // Closing the web page goes on to IndexActivity.
        assertEquals(IndexActivity.class.getName(), shadowOf(adWeb).getNextStartedActivity().getComponent().getClassName());

        // an advert of a type the app does not open: a tap leaves the timer to go on to the index
        TbcSharedpreferences.save("AD_TYPE", "VIDEO");
        AdActivity other = Robolectric.buildActivity(AdActivity.class).setup().get();
        other.findViewById(R.id.uc_ad_img).performClick();
        // Advancing the main looper by 3 seconds lets the advert's timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns the earliest started activity. IndexActivity coming first
        // therefore shows that the tap started nothing.
        assertEquals(IndexActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives WeChat sign-in in Robolectric against a local StubServer. Each test passes fixed WeChat
 * user info to WxLoginUtil's private thirdLogin through reflection, then follows the Intents that
 * the screens start. Binding walks BindMobileActivity through requesting a code, copying it from
 * the server's state, ticking the agreement and pressing next. The screen that follows depends on
 * whether the server knows the phone and which user is stored locally. The assertions read the
 * server session, the extras handed on and the locally stored user.
 */
package com.galmetra.android.kxtx.uc;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.uc.ui.BindMobileActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.SetPasswordActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.kxtx.wxapi.WXEntryActivity;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.kxtx.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in from WeChat's answer on (its user info; WeChat's app and servers are not rebuilt):
 * an unrelated account binds a phone, existing or new, and later logs in straight away, keeping no other user's password.
 */
@RunWith(RobolectricTestRunner.class)
public class UcWxBindTest {

    /**
     * Replaced in every setUp, so each test talks to the server that TestEnv.startServer just
     * returned.
     */
    private StubServer server;
    /**
     * Gson parses leniently by default, so single quotes and unquoted names are accepted; every
     * test signs in as this same openid/unionid.
     */
    private final WxLoginUserInfo wxUser = new Gson().fromJson(
            "{openid:'o-1',nickname:'微信用户',headimgurl:'',unionid:'un-1'}", WxLoginUserInfo.class);

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What WxLoginUtil does with WeChat's user info: ms/tpl/thirdPartyWxLogin, then the next screen. */
    private Intent wxAnswer() throws Exception {
        // WxLoginUtil is built on a created but not resumed activity, because the test only needs
        // the Intent that activity starts.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // thirdLogin is private, so it is called by reflection; an exception inside it arrives
        // wrapped in InvocationTargetException and fails the test.
        Method thirdLogin = WxLoginUtil.class.getDeclaredMethod("thirdLogin", WxLoginUserInfo.class);
        thirdLogin.setAccessible(true);
        thirdLogin.invoke(new WxLoginUtil(entry), wxUser);
        return TestEnv.awaitStarted(entry);
    }

    private BindMobileActivity bindPhone(String mobile) throws Exception {
        // setup() runs create, start and resume with the WeChat answer as the launching Intent, so
        // the bind screen sees the same extras it would in the app.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, wxAnswer()).setup().get();
        ((EditText) bind.findViewById(R.id.bind_mobile_phone_num_et)).setText(mobile);
        bind.findViewById(R.id.bind_mobile_resent_tv).performClick();
        // The code is read from the server's state once it exists, since the request started by
        // the click may not have finished when performClick returns.
        TestEnv.await(() -> server.state().lastValidateCode() != null);
        ((EditText) bind.findViewById(R.id.bind_mobile_seccode_et)).setText(server.state().lastValidateCode());
        ((CheckBox) bind.findViewById(R.id.bind_mobile_user_agreement_checkbox)).setChecked(true);
        // No wait here, because the screen after next differs per test and each caller awaits it
        // itself.
        bind.findViewById(R.id.bind_mobile_next_btn).performClick();
        return bind;
    }

    @Test
    public void bindExistingPhoneThenWxLogsInDirectly() throws Exception {
        BindMobileActivity bind = bindPhone("13800000002");
        Intent next = TestEnv.awaitStarted(bind);
        // 13800000002 is an account the server knows as u2, so binding succeeds but, with nothing
        // stored locally, the flow asks for a normal login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName()); // no user stored yet
        assertEquals("u2", server.state().userOfSession(MainApplication.getSessionId()).get("userId").getAsString());
        // A second WeChat answer now skips binding and opens WelcomeActivity, because the unionid
        // is linked to u2.
        assertEquals(WelcomeActivity.class.getName(), wxAnswer().getComponent().getClassName());
    }

    @Test
    public void bindWithAnotherUserStoredPassesNoPassword() throws Exception {
        // demo is stored locally before binding, so the next assertion checks that demo's password
        // is not handed to u2's welcome screen.
        TestEnv.login("demo", "123456");
        Intent welcome = TestEnv.awaitStarted(bindPhone("13800000002"));
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(welcome.getStringExtra("passWord"));
    }

    @Test
    public void newPhoneSetsPasswordAndRegisters() throws Exception {
        // This number has no server account, so next leads to SetPasswordActivity with the number
        // as its mobile extra.
        BindMobileActivity bind = bindPhone("13900000077");
        Intent set = TestEnv.awaitStarted(bind);
        assertEquals("13900000077", set.getStringExtra("mobile"));
        SetPasswordActivity sp = Robolectric.buildActivity(SetPasswordActivity.class, set).setup().get();
        ((EditText) sp.findViewById(R.id.uc_set_password_et)).setText("wxpass1");
        sp.findViewById(R.id.uc_set_password_confirm_btn).performClick();
        Intent welcome = TestEnv.awaitStarted(sp);
        assertEquals("wxpass1", welcome.getStringExtra("passWord"));
        // The default true is returned only when the extra is missing, so assertFalse proves
        // auto_login was put as false.
        assertFalse(welcome.getBooleanExtra("auto_login", true));
        assertEquals("13900000077", server.state().userOfSession(MainApplication.getSessionId()).get("mobile").getAsString());
        // Registration stored the chosen password in the server's record for the new mobile.
        assertEquals("wxpass1", server.state().user("13900000077").get("password").getAsString());
    }

    @Test
    public void wxLoginAfterAnotherUsersLoginStoresNoPasswordOfHis() throws Exception {
        // Links the WeChat user to farmer on the server before demo logs in locally, so the login
        // switches users.
        server.state().user("farmer").add("wx", new Gson().toJsonTree(wxUser));
        TestEnv.login("demo", "123456");
        Intent welcome = wxAnswer();
        TestEnv.awaitStarted(Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get());
        assertEquals("farmer", MainApplication.getUserInfo().getLoginName());
        // farmer's stored password decrypts with key tbc to an empty string, not demo's 123456.
        assertEquals("", DesEncrypt.decrypt(MainApplication.getUserInfo().getPassword(), "tbc"));
        // Read with default true, so only a stored false passes.
        assertFalse(TbcSharedpreferences.get("auto_login", true));
        // Once farmer himself has logged in with 654321, the WeChat answer passes that password on
        // as the passWord extra.
        TestEnv.login("farmer", "654321");
        assertEquals("654321", wxAnswer().getStringExtra("passWord")); // the same user keeps his
    }

    @Test
    public void shareAnswerIsNotTakenForALogin() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = 0;
        // A successful share answer (errCode 0) reaches the same onResp as a login answer and must
        // start no screen.
        entry.onResp(share);
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}

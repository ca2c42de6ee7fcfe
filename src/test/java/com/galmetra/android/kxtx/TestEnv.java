package com.galmetra.android.kxtx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.app.business.constants.AppSharedPreferenceKeyConstants;
import com.galmetra.android.kxtx.app.business.domain.AppEnv;
import com.galmetra.android.kxtx.app.business.init.InitCenter;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement and points the app at it through its own CURRENTENV setting. */
public final class TestEnv {

    private TestEnv() {
    }

    public static StubServer startServer() throws IOException {
        // the session of an earlier test's database stays open in the same test JVM
        DaoSessionUtil.releaseDaoSession();
        StubServer server = StubServer.start(0);
        TbcSharedpreferences.save(AppSharedPreferenceKeyConstants.CURRENTENV,
                new Gson().toJson(new AppEnv("local", "127.0.0.1:" + server.port())));
        InitCenter.initBeforeLogin(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Logs in through the login and welcome screens; returns the intent of the main screen. */
    public static Intent login(String name, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.uc_login_username_edittext)).setText(name);
        ((EditText) login.findViewById(R.id.uc_login_password_edittext)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        return awaitStarted(Robolectric.buildActivity(WelcomeActivity.class, awaitStarted(login)).setup().get());
    }

    /** Waits until the activity starts another one, and returns its intent. */
    public static Intent awaitStarted(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts that the text views under a view show, joined. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Runs the main looper (where Rx answers arrive) until the condition holds, for at most thirty seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

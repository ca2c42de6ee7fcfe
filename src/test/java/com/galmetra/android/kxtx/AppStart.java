/*
 * Runs the app under Robolectric against a local stub server and follows it screen by screen from
 * MainActivity, printing each activity's name with the visible texts it shows. Each next screen is
 * built and set up from the Intent the previous one started. On the guide it jumps to the last
 * page and clicks its image; on the login screen, given a name:password system property, it fills
 * both fields and taps login once.
 */
package com.galmetra.android.kxtx;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.uc.adapter.HelpViewPagerAdapter;
import com.galmetra.android.kxtx.uc.ui.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend replacement, then the app in Robolectric, its host, from its launcher activity,
 * printing each screen that opens and the texts it shows. It pages through the first-run guide of a fresh install;
 * with -Dlogin=name:password it logs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestEnv.startServer();
        System.out.println("server: " + server.baseUrl());
        Activity screen = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        String login = System.getProperty("login", "");
        // At most four further screens; the walk also stops when TestEnv.awaitStarted throws an
        // AssertionError because nothing was started.
        for (int i = 0; i < 4 && screen != null; i++) {
            if (screen instanceof HelpActivity) { // the first-run guide: its last page leads on
                ViewPager pager = (ViewPager) screen.findViewById(R.id.uc_help_activity_viewpager);
                // The last index is the page count minus one, so with four pages the pager moves
                // to page 3.
                int last = pager.getAdapter().getCount() - 1;
                pager.setCurrentItem(last);
                ((HelpViewPagerAdapter) pager.getAdapter()).getItem(last).getView().findViewById(R.id.uc_help_fragment_image).performClick();
            }
            if (screen instanceof com.galmetra.android.kxtx.uc.ui.LoginActivity && login.contains(":")) {
                ((EditText) screen.findViewById(R.id.uc_login_username_edittext)).setText(login.split(":")[0]);
                ((EditText) screen.findViewById(R.id.uc_login_password_edittext)).setText(login.split(":")[1]);
                screen.findViewById(R.id.login_login_btn).performClick();
                // Clearing the property makes later screens skip this branch, so login is tried
                // only once.
                login = "";
            }
            final Activity from = screen;
            Intent next;
            try {
                next = TestEnv.awaitStarted(from);
            } catch (AssertionError timedOut) {
                break;
            }
            // The class named in the Intent's component is loaded and narrowed to an Activity
            // subclass so Robolectric can build it with that same Intent, extras included.
            screen = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
        server.stop();
    }

    private static Activity show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // Only visible TextViews with text are printed; buttons and edit fields are included,
        // being TextView subclasses.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Walks the app from MainActivity by real touch events on a 360 by 740 dp screen with native
 * graphics, and after each screen asserts through ScreenCheck.faults that no control is
 * zero-sized, off the screen or covered. tap sends a down and up pair into the decor view at a
 * view's centre and fails unless that view's touch listener saw it; check keeps only the faults of
 * clickable views. The route is guide, login with demo credentials, welcome, then each tab of
 * IndexActivity and finally the publish menu.
 */
package com.galmetra.android.kxtx;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.adapter.HelpViewPagerAdapter;
import com.galmetra.android.kxtx.uc.ui.HelpActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: the guide, login and each tab of the main screen.
 * Every control on each screen has a size, lies on the screen (or in what scrolls to it) and is reached by a touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void everyControlFromTheStartIsSeenAndReachedByTouch() throws Exception {
        StubServer server = TestEnv.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide is built from the Intent that MainActivity started on this fresh install.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.uc_help_activity_viewpager);
        int last = pager.getAdapter().getCount() - 1;
        // Switching without smooth scrolling and then idling the main looper settles the pager on
        // its last page before it is checked.
        pager.setCurrentItem(last, false);
        shadowOf(Looper.getMainLooper()).idle();
        check(help);
        // Tapping the last page's image is what starts the login screen, read next from the guide.
        tap(help, ((HelpViewPagerAdapter) pager.getAdapter()).getItem(last).getView().findViewById(R.id.uc_help_fragment_image));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        check(login);
        // Each field is tapped before its text is set, so the touch must land on the field itself
        // in the real layout.
        tap(login, login.findViewById(R.id.uc_login_username_edittext));
        ((EditText) login.findViewById(R.id.uc_login_username_edittext)).setText("demo");
        tap(login, login.findViewById(R.id.uc_login_password_edittext));
        ((EditText) login.findViewById(R.id.uc_login_password_edittext)).setText("123456");
        tap(login, login.findViewById(R.id.login_login_btn));
        // Login and welcome each start their next screen only after a delay, so those Intents are
        // awaited rather than read at once.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, TestEnv.awaitStarted(login)).setup().get();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, TestEnv.awaitStarted(welcome)).setup().get();
        for (int tab : new int[] {R.id.index_coop_radio_btn, R.id.index_society_radio_btn, R.id.index_me_radio_btn,
                R.id.index_daily_radio_btn}) {
            tap(index, index.findViewById(tab));
            TestEnv.await(() -> true);
            check(index);
        }
        // After tapping its first child, every child of sector_menu must be visible and have no
        // fault from ScreenCheck.fault, whether clickable or not.
        ViewGroup publish = (ViewGroup) index.findViewById(R.id.sector_menu);
        tap(index, publish.getChildAt(0));
        check(index);
        for (int i = 0; i < publish.getChildCount(); i++) {
            assertEquals(View.VISIBLE, publish.getChildAt(i).getVisibility());
            assertNull(ScreenCheck.fault(index.getWindow().getDecorView(), publish.getChildAt(i)));
        }
        server.stop();
    }

    /** No control of the screen is 0 px, off the screen or covered. */
    private static void check(Activity activity) {
        List<String> controls = new ArrayList<>();
        for (String fault : ScreenCheck.faults(activity)) {
            // Faults of views that are not clickable end with "(not a control)" and are dropped,
            // so only controls fail the test.
            if (!fault.endsWith("(not a control)")) {
                controls.add(fault);
            }
        }
        // Comparing the whole list with "[]" makes a failure print every fault at once, with the
        // activity name as the message.
        assertEquals(activity.getClass().getSimpleName(), "[]", controls.toString());
    }

    /** A touch at the middle of the view, handed down from the window as the screen does; it must reach the view. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 200x48 view at 20,100 is tapped at 120,124.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        final boolean[] reached = new boolean[1];
        // The listener only records the touch and returns false, so the view still handles the
        // event and its click goes ahead.
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return false;
        });
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Dispatching from the decor view lets each parent intercept or claim the event first, so
        // a clickable view lying on top would take it instead.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(null);
        // Idling the main looper runs the click and anything it posts, such as starting the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getClass().getSimpleName() + " " + view + " " + view.getWidth() + "x" + view.getHeight() + " at " + x + "," + y + " reached", true, reached[0]);
    }
}

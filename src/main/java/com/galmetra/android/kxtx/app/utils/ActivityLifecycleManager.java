/*
 * Tracks activities through weak references, newest at index 0, so the list itself does not keep
 * them from being garbage-collected. exitApp finishes every live tracked activity.
 */
package com.galmetra.android.kxtx.app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {

    private static List<WeakReference<Activity>> activitys = new ArrayList<>();

    public static void addActivity(Activity act) {
        activitys.add(0, new WeakReference<>(act)); // 调到堆栈的最顶层，这样有利于获取应用中的栈顶Activity
    }

    public static void removeActivity(Activity act) {
        // WeakReference不重写equals，需按引用的对象查找
        for (int i = activitys.size() - 1; i >= 0; i--) {
            // The get() result is compared by identity. Walking backward keeps the indices of
            // unvisited entries stable after a removal, so every entry for the activity is
            // removed.
            if (activitys.get(i).get() == act) {
                activitys.remove(i);
            }
        }
    }

    private static void closeAllActivitys() {
        int count = activitys.size();
        for (int i = count - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activitys.get(i);
            Activity act = ref.get();
            // Cleared references are pruned here. Live activities are finished but stay in the
            // list until removeActivity drops them.
            if (act == null) {
                activitys.remove(i);
            } else if (!act.isFinishing()) {
                act.finish();
            }
        }
    }

    public static void exitApp() {
        closeAllActivitys();
    }
}

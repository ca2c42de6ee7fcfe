package com.galmetra.android.kxtx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees of a screen: each shown view with an id, its size and place on the screen, and the faults that keep
 * a user from it (0 px, off the screen where nothing scrolls to it, covered by another view, a control with nothing to see).
 * With -Dshots=dir, a picture and the list of views of each screen checked are written there.
 */
final class ScreenCheck {

    private static int shots;

    private ScreenCheck() {
    }

    /** The faults of the views with ids on the activity's screen, after writing its picture where -Dshots asks. */
    static List<String> faults(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.isLayoutRequested()) { // as the screen does, it lays out what changed before it is seen
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        StringBuilder dump = new StringBuilder();
        List<String> faults = new ArrayList<>();
        walk(root, root, dump, faults, "");
        String dir = System.getProperty("shots");
        if (dir != null) {
            String name = String.format("%02d_%s", ++shots, activity.getClass().getSimpleName());
            try {
                new File(dir).mkdirs();
                Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(picture));
                try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                try (OutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
                    out.write((faults + "\n" + dump).getBytes("UTF-8"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return faults;
    }

    private static void walk(View root, View view, StringBuilder dump, List<String> faults, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String fault = name == null ? null : fault(root, view);
        dump.append(indent).append(view.getClass().getSimpleName()).append(name == null ? "" : " " + name)
                .append(" @").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight())
                .append(view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                .append(fault == null ? "" : "  <-- " + fault).append('\n');
        if (fault != null) {
            faults.add(name + ": " + fault + (view.isClickable() ? "" : " (not a control)"));
        }
        if (view instanceof ViewGroup && !(view instanceof AbsListView && view.getWidth() == 0)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(root, ((ViewGroup) view).getChildAt(i), dump, faults, indent + "  ");
            }
        }
    }

    static String fault(View root, View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "0 px";
        }
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            return scrolled(view) ? null : "off the screen";
        }
        if (view.isClickable() && showsNothing(view)) {
            return "nothing to see";
        }
        if (view.isClickable() && seen.width() * seen.height() * 2 >= view.getWidth() * view.getHeight()) {
            View hit = hit(root, seen.centerX(), seen.centerY());
            if (hit != null && !within(hit, view) && !within(view, hit)) {
                return "covered by " + hit.getClass().getSimpleName()
                        + (hit.getId() > 0 ? " " + hit.getResources().getResourceEntryName(hit.getId()) : "");
            }
        }
        return null;
    }

    /** A view that lies in a list or scroll view is reached by scrolling. */
    private static boolean scrolled(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p.getClass().getName().contains("ViewPager") || p.getClass().getName().contains("RecyclerView")
                    || p.getClass().getName().contains("NestedScrollView")) {
                return true;
            }
        }
        return false;
    }

    private static boolean showsNothing(View view) {
        if (view.getBackground() != null) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Object d : text.getCompoundDrawables()) {
                if (d != null) {
                    return false;
                }
            }
            return text.getText().length() == 0;
        }
        return view instanceof ImageView && ((ImageView) view).getDrawable() == null;
    }

    /** The view that a touch at the point reaches: the topmost clickable one, as the views hand touches down. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect r = new Rect();
        if (!view.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        for (Object p = inner; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }
}

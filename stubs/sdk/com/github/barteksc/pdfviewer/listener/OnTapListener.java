// Stand-in for the android-pdf-viewer 2.x listener (the served fork has the 3.x API and a native renderer).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}

// Stand-in for the android-pdf-viewer 2.x listener (the served fork has the 3.x API and a native renderer).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}

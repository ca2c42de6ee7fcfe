// Stand-in for android-pdf-viewer 2.x's PDFView: the renderer is not rebuilt (its served fork needs the
// Android-only native pdfium). It reads the page count from the file's page objects, keeps the current
// page, and calls the listeners as the real view does; nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private int pageCount;
    private int currentPage;
    private OnPageScrollListener onPageScrollListener;
    private OnTapListener onTapListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageScrollListener != null) {
            onPageScrollListener.onPageScrolled(currentPage, pageCount > 1 ? currentPage / (float) (pageCount - 1) : 0f);
        }
    }

    public void fitToWidth() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onTapListener != null && onTapListener.onTap(event);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnRenderListener onRenderListener;

        Configurator(File file) {
            this.file = file;
        }

        /**
         * These options are ignored in this stub, while the library applies them, for example
         * turning swipe and double-tap zoom on or off.
         */
        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator enableAntialiasing(boolean enable) { return this; }
        /**
         * The password is dropped here, whereas the library uses it to open an encrypted document.
         */
        public Configurator password(String password) { return this; }
        public Configurator scrollHandle(Object handle) { return this; }
        public Configurator spacing(int spacing) { return this; }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScrollListener = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTapListener = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRenderListener = listener;
            return this;
        }

        public void load() {
            pageCount = countPages(file);
            if (onRenderListener != null) {
                onRenderListener.onInitiallyRendered(pageCount, getWidth(), getHeight());
            }
            jumpTo(defaultPage);
        }
    }

    /**
     * Counts pages by matching page objects in the raw bytes, read as ISO-8859-1 so each byte maps
     * to one char, where the library parses the document with pdfium; an unreadable file gives
     * zero pages.
     */
    private static int countPages(File file) {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
        } catch (IOException e) {
            return 0;
        }
        Matcher m = PAGE.matcher(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }
}

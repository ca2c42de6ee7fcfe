/*
 * Binds the six view fields of ElsPdfActivity to views found by id through a Butter Knife Finder,
 * and clears them again. bind creates an InnerUnbinder whose constructor does every lookup. Each
 * lookup is required and typed, so a missing id or a view of another class fails at bind time. The
 * unbinder holds the target until unbind, which nulls every field and then its own reference.
 */
package com.galmetra.android.kxtx.els.ui;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.galmetra.android.kxtx.R;

public class ElsPdfActivity$$ViewBinder<T extends ElsPdfActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElsPdfActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error Butter Knife raises when no view with this id
      // exists.
      target.mPdfview = finder.findRequiredViewAsType(source, R.id.els_pdfview, "field 'mPdfview'", PDFView.class);
      target.mPageNoTv = finder.findRequiredViewAsType(source, R.id.els_pdf_page_num_tv, "field 'mPageNoTv'", TextView.class);
      target.mRootLayout = finder.findRequiredViewAsType(source, R.id.els_pdf_root_layout, "field 'mRootLayout'", RelativeLayout.class);
      target.mDownloadProgressLayout = finder.findRequiredViewAsType(source, R.id.els_pdf_download_progress_layout, "field 'mDownloadProgressLayout'", LinearLayout.class);
      target.mDownloadProgressbar = finder.findRequiredViewAsType(source, R.id.els_pdf_download_progressbar, "field 'mDownloadProgressbar'", ProgressBar.class);
      target.mDownloadProgressTv = finder.findRequiredViewAsType(source, R.id.els_pdf_download_progress_tv, "field 'mDownloadProgressTv'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so bindings can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPdfview = null;
      target.mPageNoTv = null;
      target.mRootLayout = null;
      target.mDownloadProgressLayout = null;
      target.mDownloadProgressbar = null;
      target.mDownloadProgressTv = null;

      this.target = null;
    }
  }
}

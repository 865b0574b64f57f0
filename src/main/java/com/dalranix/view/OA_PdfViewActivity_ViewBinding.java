/*
 * Binds OA_PdfViewActivity's pdfView field to the pdfView view in the window's layout and sets it
 * back to null on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_PdfViewActivity_ViewBinding implements Unbinder {
  private OA_PdfViewActivity target;

  @UiThread
  public OA_PdfViewActivity_ViewBinding(OA_PdfViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_PdfViewActivity_ViewBinding(OA_PdfViewActivity target, View source) {
    this.target = target;

    // Binding fails with an exception when the layout has no pdfView of type PDFView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_PdfViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so any later unbind throws instead of running twice.
    this.target = null;

    target.pdfView = null;
  }
}

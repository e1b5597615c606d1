/*
 * Binds ViewFormActivity's formWebView field for Butter Knife and throws at bind time if
 * formWebview is missing or is not a WebView. unbind nulls target first, so a second call throws.
 */
package com.pritania.android.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;

public class ViewFormActivity_ViewBinding implements Unbinder {
  private ViewFormActivity target;

  public ViewFormActivity_ViewBinding(ViewFormActivity target, View source) {
    this.target = target;

    // Only a field is bound here, so there are no listeners to detach later.
    target.formWebView = Utils.findRequiredViewAsType(source, R.id.formWebview, "field 'formWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ViewFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formWebView = null;
  }
}

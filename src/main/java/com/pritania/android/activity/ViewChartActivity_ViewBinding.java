/*
 * Binds ViewChartActivity's chartWebView field for Butter Knife and fails at bind time if
 * chartWebview is missing or is not a WebView. unbind clears the field and throws if it is called
 * twice.
 */
package com.pritania.android.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;

public class ViewChartActivity_ViewBinding implements Unbinder {
  private ViewChartActivity target;

  public ViewChartActivity_ViewBinding(ViewChartActivity target, View source) {
    this.target = target;

    target.chartWebView = Utils.findRequiredViewAsType(source, R.id.chartWebview, "field 'chartWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ViewChartActivity target = this.target;
    // A target set to null marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartWebView = null;
  }
}

/*
 * ButterKnife binder for DashboardFragment. ButterKnife.bind in onCreateView creates it. The
 * constructor looks up the date label, section list, two count labels and swipe-refresh layout by
 * ID and stores them in the fragment's package-private fields. unbind nulls those same five fields
 * and can run only once.
 */
package com.pritania.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.dateLabel, "field 'dateLabel'", FsTextView.class);
    // The layout ID add_header is bound to the field named sectionHeader. The message names the
    // field, so a missing view error points at the Java field.
    target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.add_header, "field 'sectionHeader'", RecyclerView.class);
    target.todaysViews = Utils.findRequiredViewAsType(source, R.id.todaysViews, "field 'todaysViews'", FsTextView.class);
    target.todaysSubmissions = Utils.findRequiredViewAsType(source, R.id.todaysSubmissions, "field 'todaysSubmissions'", FsTextView.class);
    // findRequiredViewAsType throws if the ID is absent or the view is not a SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // target is cleared below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLabel = null;
    target.sectionHeader = null;
    target.todaysViews = null;
    target.todaysSubmissions = null;
    // After unbind, all five view fields are null, so any code reaching them must run while the
    // binding is live.
    target.mSwipeRefreshLayout = null;
  }
}

/*
 * Binds OverviewFragment's three text views and its WebView to views of the inflated layout, and
 * wires the open-form button to openFormButtonPressed. The button view is kept in a field so
 * unbind can remove its click listener. unbind nulls every bound field, can run only once, and
 * throws if it is called again.
 */
package com.pritania.android.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class OverviewFragment_ViewBinding implements Unbinder {
    private OverviewFragment target;

    private View openFormButtonView;

    public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
        this.target = target;

        target.submissionsToday = Utils.findRequiredViewAsType(source, R.id.today_submissions, "field 'submissionsToday'", FsTextView.class);
        target.totalSubmissions = Utils.findRequiredViewAsType(source, R.id.total_submissions, "field 'totalSubmissions'", FsTextView.class);
        target.totalViews = Utils.findRequiredViewAsType(source, R.id.total_views, "field 'totalViews'", FsTextView.class);
        target.overviewWebview = Utils.findRequiredViewAsType(source, R.id.overview_webview, "field 'overviewWebview'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.open_form_button, "method 'openFormButtonPressed'");
        openFormButtonView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs, so a quick double tap calls openFormButtonPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openFormButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        OverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.submissionsToday = null;
        target.totalSubmissions = null;
        target.totalViews = null;
        target.overviewWebview = null;

        // Detaches the listener so the button no longer holds a reference to the fragment.
        openFormButtonView.setOnClickListener(null);
        openFormButtonView = null;
    }
}

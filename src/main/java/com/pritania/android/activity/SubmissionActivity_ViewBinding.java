/*
 * Binds SubmissionActivity for Butter Knife. It fills the two lists, the metadata section, the
 * arrow icon and the time text, and it makes a tap on the metadata section call
 * metadataSectionTapped. The section view is kept here so that unbind can remove its click
 * listener after clearing the activity's fields. unbind throws if it is called twice.
 */
package com.pritania.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionActivity_ViewBinding implements Unbinder {
  private SubmissionActivity target;

  private View metadataSectionView;

  public SubmissionActivity_ViewBinding(final SubmissionActivity target, View source) {
    this.target = target;

    View view;
    target.submissionsDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.submissionsDetailRecyclerView, "field 'submissionsDetailRecyclerView'", RecyclerView.class);
    // metadataSection is both a field and a click target, so one required lookup feeds both.
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.metadataSection, "field 'metadataSection' and method 'metadataSectionTapped'");
    target.metadataSection = Utils.castView(view, R.id.metadataSection, "field 'metadataSection'", LinearLayout.class);
    metadataSectionView = view;
    // Debouncing ignores a tap that arrives before the re-enable step posted for the previous tap
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.metadataSectionTapped();
      }
    });
    target.metadataRecyclerView = Utils.findRequiredViewAsType(source, R.id.metadataRecyclerView, "field 'metadataRecyclerView'", RecyclerView.class);
    target.downIcon = Utils.findRequiredViewAsType(source, R.id.down_icon, "field 'downIcon'", ImageView.class);
    target.submissionTime = Utils.findRequiredViewAsType(source, R.id.submissionTime, "field 'submissionTime'", FsTextView.class);
  }

  @Override
  public void unbind() {
    SubmissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.submissionsDetailRecyclerView = null;
    target.metadataSection = null;
    target.metadataRecyclerView = null;
    target.downIcon = null;
    target.submissionTime = null;

    metadataSectionView.setOnClickListener(null);
    // The click listener is removed through this reference, because the activity's metadataSection
    // field is already null.
    metadataSectionView = null;
  }
}

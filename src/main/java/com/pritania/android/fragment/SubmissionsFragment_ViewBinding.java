/*
 * Connects the three view fields of SubmissionsFragment to views in its inflated layout and clears
 * them again on unbind. The constructor looks up each id as a required view of the field's type.
 * unbind nulls the fields once; a second call throws IllegalStateException.
 */
package com.pritania.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionsFragment_ViewBinding implements Unbinder {
  private SubmissionsFragment target;

  public SubmissionsFragment_ViewBinding(SubmissionsFragment target, View source) {
    this.target = target;

    target.submissionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.submissionsRecyclerView, "field 'submissionsRecyclerView'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.submissionsEmptyText = Utils.findRequiredViewAsType(source, R.id.submissionsEmptyText, "field 'submissionsEmptyText'", FsTextView.class);
  }

  @Override
  public void unbind() {
    SubmissionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets a repeated unbind be detected and refused.
    this.target = null;

    target.submissionsRecyclerView = null;
    target.loadingBar = null;
    target.submissionsEmptyText = null;
  }
}

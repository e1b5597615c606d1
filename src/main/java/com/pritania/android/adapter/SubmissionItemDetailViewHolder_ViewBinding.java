/*
 * Assigns submissionHeading from sub_heading and submissionValue from sub_value under source; both
 * must exist as FsTextView. unbind clears the two fields and the target reference, and the null
 * check on target makes a repeated unbind throw IllegalStateException instead of passing silently.
 */
package com.pritania.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionItemDetailViewHolder_ViewBinding implements Unbinder {
  private SubmissionItemDetailViewHolder target;

  public SubmissionItemDetailViewHolder_ViewBinding(SubmissionItemDetailViewHolder target,
      View source) {
    this.target = target;

    target.submissionHeading = Utils.findRequiredViewAsType(source, R.id.sub_heading, "field 'submissionHeading'", FsTextView.class);
    target.submissionValue = Utils.findRequiredViewAsType(source, R.id.sub_value, "field 'submissionValue'", FsTextView.class);
  }

  @Override
  public void unbind() {
    SubmissionItemDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submissionHeading = null;
    target.submissionValue = null;
  }
}

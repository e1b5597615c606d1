/*
 * Assigns submissionName and submissionDate as required FsTextViews and unreadIndicator as a
 * required View of any type, each looked up by id under source. unbind nulls the three fields and
 * drops the target; a second call finds the target null and throws IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionItemViewHolder_ViewBinding implements Unbinder {
  private SubmissionItemViewHolder target;

  public SubmissionItemViewHolder_ViewBinding(SubmissionItemViewHolder target, View source) {
    this.target = target;

    target.submissionName = Utils.findRequiredViewAsType(source, R.id.submission_name, "field 'submissionName'", FsTextView.class);
    target.submissionDate = Utils.findRequiredViewAsType(source, R.id.submission_date, "field 'submissionDate'", FsTextView.class);
    target.unreadIndicator = Utils.findRequiredView(source, R.id.unread_indicator, "field 'unreadIndicator'");
  }

  @Override
  public void unbind() {
    SubmissionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submissionName = null;
    target.submissionDate = null;
    target.unreadIndicator = null;
  }
}

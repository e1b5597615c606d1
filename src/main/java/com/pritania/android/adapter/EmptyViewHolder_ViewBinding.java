/*
 * Assigns the holder's emptyText from the emptyText view under source, which must exist as an
 * FsTextView. unbind nulls that field and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", FsTextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
  }
}

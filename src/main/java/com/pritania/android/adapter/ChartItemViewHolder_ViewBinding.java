/*
 * Assigns fieldName and fieldCategory from the field_name and field_category views under source;
 * each must exist and be an FsTextView. unbind nulls both fields and drops the target, so only the
 * first call succeeds and a second throws IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class ChartItemViewHolder_ViewBinding implements Unbinder {
  private ChartItemViewHolder target;

  public ChartItemViewHolder_ViewBinding(ChartItemViewHolder target, View source) {
    this.target = target;

    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", FsTextView.class);
    target.fieldCategory = Utils.findRequiredViewAsType(source, R.id.field_category, "field 'fieldCategory'", FsTextView.class);
  }

  @Override
  public void unbind() {
    ChartItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldName = null;
    target.fieldCategory = null;
  }
}

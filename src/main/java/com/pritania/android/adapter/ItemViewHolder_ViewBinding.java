/*
 * Assigns name and value from the name and value views under source; each must exist as an
 * FsTextView. unbind nulls both fields only once, and calling it again throws
 * IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FsTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", FsTextView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}

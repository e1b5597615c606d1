/*
 * Assigns header from the header view and expandIcon from the down_icon view under source; each
 * must exist with the stated type. unbind nulls both fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FsTextView.class);
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.down_icon, "field 'expandIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.expandIcon = null;
  }
}

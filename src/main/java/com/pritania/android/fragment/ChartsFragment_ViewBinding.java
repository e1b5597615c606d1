/*
 * ButterKnife binder for ChartsFragment. ButterKnife.bind creates it, and it fills the list and
 * empty-text fields from the inflated layout. findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package com.pritania.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class ChartsFragment_ViewBinding implements Unbinder {
  private ChartsFragment target;

  public ChartsFragment_ViewBinding(ChartsFragment target, View source) {
    this.target = target;

    target.chartsRecyclerView = Utils.findRequiredViewAsType(source, R.id.chartsRecyclerView, "field 'chartsRecyclerView'", RecyclerView.class);
    target.chartsEmptyText = Utils.findRequiredViewAsType(source, R.id.chartsEmptyText, "field 'chartsEmptyText'", FsTextView.class);
  }

  @Override
  public void unbind() {
    ChartsFragment target = this.target;
    // A binding can be undone only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released.
    target.chartsRecyclerView = null;
    target.chartsEmptyText = null;
  }
}

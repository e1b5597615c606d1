/*
 * Assigns folderName from folder_name and folderIcon from folder_icon under source; each must
 * exist with the stated type. unbind nulls both fields and drops the target, so only the first
 * call succeeds and later ones throw IllegalStateException.
 */
package com.pritania.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class NavItemFolderViewHolder_ViewBinding implements Unbinder {
  private NavItemFolderViewHolder target;

  public NavItemFolderViewHolder_ViewBinding(NavItemFolderViewHolder target, View source) {
    this.target = target;

    target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", FsTextView.class);
    target.folderIcon = Utils.findRequiredViewAsType(source, R.id.folder_icon, "field 'folderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavItemFolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderName = null;
    target.folderIcon = null;
  }
}

/*
 * Binds FolderFragment's three view fields to views of the inflated fragment_folders layout,
 * looking each up by id. A missing id or a view of the wrong type makes the constructor throw
 * instead of leaving a field null. unbind nulls the fields and can run only once, because it
 * clears target first and throws if it is already null.
 */
package com.pritania.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class FolderFragment_ViewBinding implements Unbinder {
    private FolderFragment target;

    public FolderFragment_ViewBinding(FolderFragment target, View source) {
        this.target = target;

        target.folderRecyclerView = Utils.findRequiredViewAsType(source, R.id.folderRecyclerView, "field 'folderRecyclerView'", RecyclerView.class);
        target.yourFolders = Utils.findRequiredViewAsType(source, R.id.your_folders, "field 'yourFolders'", FsTextView.class);
        target.folderEmptyText = Utils.findRequiredViewAsType(source, R.id.foldersEmptyText, "field 'folderEmptyText'" , FsTextView.class);
    }

    @Override
    public void unbind() {
        FolderFragment target = this.target;
        // Clearing target before the fields is what makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.folderRecyclerView = null;
        target.yourFolders = null;
        target.folderEmptyText = null;
    }
}

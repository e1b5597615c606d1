/*
 * Holds a folder row's name text and icon image, found by ButterKnife in the constructor;
 * FolderAdapter sets the name and picks the icon based on that name.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class NavItemFolderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.folder_name)
    FsTextView folderName;
    @BindView(R.id.folder_icon)
    ImageView folderIcon;

    public NavItemFolderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}

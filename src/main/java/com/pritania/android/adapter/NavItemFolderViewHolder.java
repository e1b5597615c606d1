package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.ui.FsTextView;

/**
 * Row in the folder list: the folder title and an icon chosen by folder name.
 */
public class NavItemFolderViewHolder extends RecyclerView.ViewHolder {

    @BindView
    FsTextView folderName;
    @BindView
    ImageView folderIcon;

    public NavItemFolderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}

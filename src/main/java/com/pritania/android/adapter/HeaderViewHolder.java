/*
 * Holds a section header's title text and caret icon, found by ButterKnife at construction;
 * FormSectionAdapter sets the title and swaps the icon on expand and collapse.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header)
    FsTextView header;
    @BindView(R.id.down_icon)
    ImageView expandIcon;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds the single text view of an empty-section row, found by ButterKnife at construction;
 * FormSectionAdapter fills it with its empty string.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.emptyText)
    FsTextView emptyText;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

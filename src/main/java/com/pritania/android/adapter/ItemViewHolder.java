/*
 * Holds a form row's name text and value badge, found by ButterKnife in the constructor; both
 * FormAdapter and FormSectionAdapter bind into it.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    FsTextView name;
    @BindView(R.id.value)
    FsTextView value;

    public ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

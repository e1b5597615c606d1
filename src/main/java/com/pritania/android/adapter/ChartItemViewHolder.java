/*
 * Holds the two text views of a chart row, label and type. ButterKnife looks them up once in the
 * constructor, so binding only has to set text.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class ChartItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.field_name)
    FsTextView fieldName;
    @BindView(R.id.field_category)
    FsTextView fieldCategory;

    public ChartItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds one heading and value text pair for a submission detail row; ButterKnife finds both when
 * the holder is built from its row view.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionItemDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sub_heading)
    FsTextView submissionHeading;
    @BindView(R.id.sub_value)
    FsTextView submissionValue;

    public SubmissionItemDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds a submission row's name and date texts and an unread indicator, all found by ButterKnife
 * in the constructor. The indicator is typed as a plain View, so any view type with that id fits.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SubmissionItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.submission_name)
    FsTextView submissionName;
    @BindView(R.id.submission_date)
    FsTextView submissionDate;
    @BindView(R.id.unread_indicator)
    View unreadIndicator;

    public SubmissionItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

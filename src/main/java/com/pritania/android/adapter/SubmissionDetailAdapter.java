/*
 * Shows a list of SubmissionDatum entries as label and value rows. Row colours alternate so
 * neighbouring rows are easy to tell apart.
 */
package com.pritania.android.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.android.R;
import com.pritania.android.model.SubmissionDatum;

import java.util.List;

public class SubmissionDetailAdapter extends RecyclerView.Adapter<SubmissionItemDetailViewHolder>{

    /**
     * Held by reference, and read by position in both bindDetailViewHolder and getItemCount.
     */
    private List<SubmissionDatum> submissionData;

    public SubmissionDetailAdapter(List<SubmissionDatum> data){
        submissionData = data;
    }

    @Override
    public SubmissionItemDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SubmissionItemDetailViewHolder holder, int position) {
        bindDetailViewHolder(holder, position);
    }


    public SubmissionItemDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.submission_item_detail_layout, parent, false);
        return new SubmissionItemDetailViewHolder(v);
    }

    public void bindDetailViewHolder(SubmissionItemDetailViewHolder holder, int position) {
         holder.submissionHeading.setText(submissionData.get(position).getLabel());
        // getFlatValue supplies the value text, and the label comes from getLabel.
        holder.submissionValue.setText(submissionData.get(position).getFlatValue());

        // Even positions get white at alpha 100 of 255 and odd positions get transparent. For
        // example, rows 0 and 2 are tinted and rows 1 and 3 are clear. Both cases are set because
        // views are recycled.
        if(position % 2 == 0){
            holder.itemView.setBackgroundColor(Color.argb(100, 255, 255, 255));

        }else{
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }


    }

    @Override
    public int getItemCount() {
        return submissionData.size();
    }
}

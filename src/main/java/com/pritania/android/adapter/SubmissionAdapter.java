/*
 * Backs a RecyclerView list of Submission rows that supports picking several rows at once. Each
 * row view created here gets this adapter as its click listener. bindItem stores the row's
 * Submission as the view tag, so onClick can read the item back from the clicked view. The public
 * selectionMode flag and selectedItems list are shared between onClick, which changes them, and
 * bindItem, which paints rows from them. clearSelection and setSubmissions refresh the whole list;
 * deleteSelectedItems only edits the backing list and ends the given ActionMode.
 */
package com.pritania.android.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.android.R;
import com.pritania.android.model.Submission;

import java.util.ArrayList;
import java.util.List;

public class SubmissionAdapter extends RecyclerView.Adapter<SubmissionItemViewHolder> implements View.OnClickListener {

    private List<Submission> submissions;
    private ItemClickListener<Submission> itemClickListener;
    public boolean selectionMode = false;
    /**
     * Selected rows are matched with List.contains, so Submission.equals decides identity.
     * bindItem reads this list, so a recycled row view shows the selection of the item it now
     * holds.
     */
    public ArrayList<Submission> selectedItems = new ArrayList<>();

    public SubmissionAdapter(List<Submission> subs){
        submissions = subs;
    }

    @Override
    public SubmissionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SubmissionItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null) {
            // The listener is told about the click before any selection change. Selection only
            // toggles when a listener is set and selectionMode is on.
            itemClickListener.onItemClick(v, (Submission) v.getTag());

            if (selectionMode) {
                // Clicking a selected row unselects it and clears its colour. Clicking an
                // unselected row adds it and paints it blue, so two clicks return a row to its
                // first state.
                if (selectedItems.contains(v.getTag())) {
                    selectedItems.remove(v.getTag());
                    v.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    selectedItems.add((Submission) v.getTag());
                    v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.colorBlue));
                }
            }
        }
    }

    public SubmissionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.submission_item_layout, parent, false);
        // Every row view shares this one listener, and the tag set in bindItem tells rows apart.
        v.setOnClickListener(this);
        return new SubmissionItemViewHolder(v);
    }

    public void bindItemViewHolder(SubmissionItemViewHolder holder, int position) {
        Submission item = submissions.get(position);
        bindItem(item, holder);
    }

    public void setItemClickListener(ItemClickListener<Submission> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Removes selected items from the backing list without notifying the adapter, then calls finish()
     * on the passed mode.
     */
    public void deleteSelectedItems(ActionMode mode){
        // List.remove(Object) drops only the first element equal to each selected item.
        // selectedItems keeps its contents here.
        for(Submission s : selectedItems){
            submissions.remove(s);
        }

        mode.finish();
    }

    private void bindItem(Submission item, SubmissionItemViewHolder holder) {

        holder.itemView.setTag(item);

        // When the display name equals the raw timestamp, both text views show the formatted
        // timestamp. Otherwise the name view shows the display name.
        if (item.getPrettyName().equals(item.getTimestamp())) {
            holder.submissionName.setText(item.getFormattedTimestamp());
            holder.submissionDate.setText(item.getFormattedTimestamp());

        } else {
            holder.submissionName.setText(item.getPrettyName());
            holder.submissionDate.setText(item.getFormattedTimestamp());
        }

        // The read flag is a string: exactly "0" shows the unread marker, and any other value
        // hides it. INVISIBLE keeps the marker's layout space.
        if (item.getRead().equals("0")) {
            holder.unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIndicator.setVisibility(View.INVISIBLE);
        }

        // Both branches set the background because a recycled holder would otherwise keep the
        // colour of its previous item.
        if(selectedItems.contains(item)){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorBlue));
        }else{
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }




    public void clearSelection(){
        selectionMode = false;
        selectedItems.clear();
        // A full rebind repaints every row, so blue backgrounds from the old selection are cleared
        // through bindItem.
        notifyDataSetChanged();
    }

    public void setSubmissions(List<Submission> newSubs){
        // The adapter keeps the given list itself, not a copy, and getItemCount reads its size.
        submissions = newSubs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return submissions.size();
    }
}

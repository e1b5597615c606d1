/*
 * Shows Form rows, a name plus a submissions badge, in a RecyclerView and filters them by name or
 * by read state. It keeps the full forms list and a filteredForms list that the rows read; both
 * are the same list at first. getFilter builds a subset in performFiltering, and publishResults
 * swaps it in and redraws. Each row's Form is stored in its tag at bind, so onClick can hand it to
 * the listener.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.pritania.android.R;
import com.pritania.android.model.Form;

import java.util.ArrayList;
import java.util.List;

public class FormAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, Filterable {

    private ItemClickListener<Form> itemClickListener;
    private List<Form> forms;
    private List<Form> filteredForms;

    public FormAdapter(List<Form> forms) {
        this.forms = forms;
        this.filteredForms = forms;
    }

    @Override
    public void onClick(View v) {
        Form form = (Form) v.getTag();
        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(v, form);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false);
        v.setOnClickListener(this); // Android feature: calls onClick(View) any time the item is clicked

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.itemView.setTag(filteredForms.get(position));
        holder.name.setText(filteredForms.get(position).getName());
        // Both branches set visibility because a reused row keeps what the previous form set.
        // Submissions "12" shows the badge with 12; "0" hides it with GONE, so it takes no space.
        if (!filteredForms.get(position).getSubmissions().equals("0")) {
            holder.value.setVisibility(View.VISIBLE);
            holder.value.setText(filteredForms.get(position).getSubmissions());
        } else
            holder.value.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return filteredForms.size();
    }

    public void setItemClickListener(ItemClickListener<Form> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty constraint restores the full list. Two reserved strings select by
                // submission count instead of by name. This runs off the UI thread, so the shown
                // list is left alone until publishResults.
                List<Form> filtered;
                if(constraint.toString().isEmpty()) {
                    filtered = forms;
                } else if ((constraint.equals("fs-internal-unread")) || (constraint.equals("fs-internal-read"))) {
                    List<Form> filteredInLoop = new ArrayList<Form>();
                    for (Form form : forms) {
                        if (constraint.equals("fs-internal-unread")) {
                            if (!form.getSubmissions().equals("0"))
                                filteredInLoop.add(form);
                        } else if (constraint.equals("fs-internal-read")) {
                            if (form.getSubmissions().equals("0"))
                                filteredInLoop.add(form);
                        }
                    }
                    filtered = filteredInLoop;
                } else {
                    List<Form> filteredInLoop = new ArrayList<Form>();
                    for (Form form : forms) {
                        // Keeps forms whose lowercased name contains the constraint; for example,
                        // "sur" keeps "Survey".
                        if (form.getName().toLowerCase().contains(constraint)) {
                            filteredInLoop.add(form);
                        }
                    }
                    filtered = filteredInLoop;
                }
                // The count always equals the size of the list placed in values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                filterResults.count = filtered.size();
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced on the UI thread here, together with the notify.
                filteredForms = (List<Form>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}

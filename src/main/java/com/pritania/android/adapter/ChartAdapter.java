/*
 * Shows a list of Field items in a RecyclerView, one charts_item_layout row per field, with its
 * label and type. The adapter itself is the click listener for every row. Binding stores the Field
 * in the row view's tag, and onClick reads that tag back and passes it to the optional
 * ItemClickListener. The list given to the constructor is held as is, so its size and order are
 * what the rows show.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.android.R;
import com.pritania.android.model.Field;

import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    private List<Field> fields;
    private ItemClickListener<Field> itemClickListener;

    public ChartAdapter(List<Field>fields) {
        this.fields = fields;
    }

    @Override
    public void onClick(View v) {
        // This will be set in the holder on bind
        Field field = (Field) v.getTag();
        // With no listener set, row clicks are ignored.
        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(v, field);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ChartItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charts_item_layout, parent, false);
        v.setOnClickListener(this); // Android feature: calls onClick(View) any time the item is clicked

        return new ChartItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChartItemViewHolder) holder, position);
    }

    public void bindViewHolder(ChartItemViewHolder holder, int position) {
        // The tag is reset on every bind because rows are reused; without it, a reused row would
        // report the field it showed before.
        holder.itemView.setTag(fields.get(position));
        holder.fieldName.setText(fields.get(position).getLabel());
        holder.fieldCategory.setText(fields.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public void setItemClickListener(ItemClickListener<Field> itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}

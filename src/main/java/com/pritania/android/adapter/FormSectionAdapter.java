/*
 * One titled section of forms inside a SectionedRecyclerViewAdapter: a header row, item rows from
 * item_layout, and an empty row when the section has no items. items is the full list, and
 * visibleItems is a separate copy that filter rebuilds in place and that counting and binding
 * read. A collapsible section reports no items until its header is tapped, and the tap asks the
 * toggleListener adapter to redraw. Each row's badge shows views, today's submissions or unread
 * submissions, depending on badgeColor and title.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pritania.android.R;
import com.pritania.android.model.Form;
import com.pritania.android.util.SearchFilterable;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FormSectionAdapter extends Section
    implements View.OnClickListener, SearchFilterable {

    /**
     * The US format groups thousands with commas, so 1234 shows as "1,234" whatever the device
     * locale.
     */
    private NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

    /**
     * Starts collapsed; it affects the item count only when collapsible is true.
     */
    private boolean expanded = false;
    private String title;
    private List<Form> items;
    private List<Form> visibleItems;
    private Integer badgeColor;
    private ItemClickListener<Form> itemClickListener;
    private boolean collapsible;
    private SectionedRecyclerViewAdapter toggleListener;

    public FormSectionAdapter(String title, List<Form> items, Integer badgeColor, boolean collapsible) {
        super(new SectionParameters.Builder(R.layout.item_layout)
                .headerResourceId(R.layout.header_layout)
                .emptyResourceId(R.layout.empty_layout).build());
        this.title = title;
        this.items = items;
        this.badgeColor = badgeColor;
        // A copy, so the clear() calls in filter empty only the visible list and never the
        // caller's items.
        this.visibleItems = new ArrayList<>(items);
        this.collapsible = collapsible;
    }

    @Override
     public void onClick(View v) {
        // This will be set in the holder on bind
        Form form = (Form) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, form);
        }
    }

    @Override
    public int getContentItemsTotal() {
        // A collapsed collapsible section reports 0 items, so only its header shows: 5 visible
        // forms give 0 collapsed and 5 expanded. A non-collapsible section always reports the
        // visible count.
        if (collapsible)
            return expanded ? visibleItems.size() : 0;
        else
            return visibleItems.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void filter(String query) {
        // The boolean passed to setVisible(...) is true when the filter is cleared or anything matches, and
        // false when nothing does.
        if (TextUtils.isEmpty(query)) {
            // An empty query rebuilds the copy from every item and shows the section, even when
            // items is empty.
            this.visibleItems = new ArrayList<>(items);
            this.setVisible(true);
        } else {
            // Same reserved strings as FormAdapter: unread keeps submissions other than "0", and
            // read keeps exactly "0".
            if ((query.equals("fs-internal-unread")) || (query.equals("fs-internal-read"))) {
                this.visibleItems.clear();
                for (Form form : items) {
                    if (query.equals("fs-internal-unread")) {
                        if (!form.getSubmissions().equals("0"))
                            visibleItems.add(form);
                    } else if (query.equals("fs-internal-read")) {
                        if (form.getSubmissions().equals("0"))
                            visibleItems.add(form);
                    }
                }
                this.setVisible((!visibleItems.isEmpty()));
            } else {
                this.visibleItems.clear();
                for (Form form : items) {
                    // Both sides are lowercased, so "SUR" matches "Survey".
                    if (form.getName().toLowerCase().contains(query.toLowerCase())) {
                        visibleItems.add(form);
                    }
                }
                this.setVisible((!visibleItems.isEmpty()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        ((EmptyViewHolder) holder).emptyText.setText(R.string.empty);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // Each bound row is kept out of the reuse pool, so its holder is not handed to another
        // position.
        holder.setIsRecyclable(false);
        bindViewHolder((ItemViewHolder) holder, i);
    }

    private void bindViewHolder(ItemViewHolder holder, int i) {
        holder.itemView.setTag(visibleItems.get(i));
        holder.name.setText(visibleItems.get(i).getName());
        // Three badge modes, checked in order. A badgeColor equal to the blue background id shows
        // the views count. Otherwise, a section titled "Recent Submissions" shows today's
        // submissions. Otherwise, the unread count is shown. For example, unread "1500" displays
        // as "1,500", and "0" hides the badge.
        if (badgeColor != null && badgeColor.intValue() == R.drawable.rounded_text_background_blue) {
            if (!visibleItems.get(i).getViews().equals("")) {
                holder.value.setVisibility(View.VISIBLE);
                try {
                    // A views string that is not a plain integer makes parseInt throw
                    // NumberFormatException, a subclass of IllegalArgumentException, and the catch
                    // shows getValue() instead.
                    holder.value.setText(numberFormat.format(Integer.parseInt(visibleItems.get(i).getViews())));
                } catch (IllegalArgumentException e) { holder.value.setText(visibleItems.get(i).getValue());}
            }
            else
                holder.value.setVisibility(View.GONE);
        } else if (title.equals("Recent Submissions")) {
                if (visibleItems.get(i).getSubmissionsToday() != 0) {
                    holder.value.setVisibility(View.VISIBLE);
                    try {
                        holder.value.setText(numberFormat.format(visibleItems.get(i).getSubmissionsToday()));
                    } catch (IllegalArgumentException e) { holder.value.setText(visibleItems.get(i).getSubmissionsToday());}
                }
                else
                    holder.value.setVisibility(View.GONE);
        } else {
            if (!visibleItems.get(i).getUnreadSubmissions().equals("0")) {
                holder.value.setVisibility(View.VISIBLE);
                try {
                    // An unread string that is not a plain integer is shown unformatted, as it
                    // came.
                    holder.value.setText(numberFormat.format(Integer.parseInt(visibleItems.get(i).getUnreadSubmissions())));
                } catch (IllegalArgumentException e) { holder.value.setText(visibleItems.get(i).getUnreadSubmissions());}
            }
            else
                holder.value.setVisibility(View.GONE);
        }

        // The background is the given badgeColor resource, or green when none is given; it is set
        // even when the badge is hidden.
        if (badgeColor != null)
            holder.value.setBackgroundResource(badgeColor);
        else
            holder.value.setBackgroundResource(R.drawable.rounded_text_background_green);
        // onClick reads back the Form that was put in this row's tag above.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.header.setText(title);
        if (collapsible) {
            // The caret appears only on collapsible sections.
            headerHolder.expandIcon.setVisibility(View.VISIBLE);
        } else {
            headerHolder.expandIcon.setVisibility(View.GONE);
        }

        // Tapping the header flips expanded and swaps the caret, then redraws the whole sectioned
        // adapter so getContentItemsTotal is asked again. Without a toggleListener, the state
        // flips but the list stays as it was.
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                headerHolder.expandIcon.setImageResource(expanded ? R.mipmap.ic_caret_open : R.mipmap.ic_caret_closed);
                if (getToggleListener() != null)
                    getToggleListener().notifyDataSetChanged();
            }
        });
    }

    public void setItemClickListener(ItemClickListener<Form> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SectionedRecyclerViewAdapter getToggleListener() {
        return toggleListener;
    }

    /**
     * Must be set to the adapter holding this section for header taps to refresh the list.
     */
    public void setToggleListener(SectionedRecyclerViewAdapter toggleListener) {
        this.toggleListener = toggleListener;
    }
}

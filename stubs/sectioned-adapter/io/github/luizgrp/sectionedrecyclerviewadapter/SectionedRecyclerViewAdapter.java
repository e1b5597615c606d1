/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), whose
 * support-library line is not served: an adapter that lays its visible sections one after
 * another and hands each row to the section that owns it.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;
    /**
     * Three types per section here, for header, item and empty. The library needs more per
     * section, for its footer, loading and failed rows.
     */
    private static final int TYPES_PER_SECTION = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final Map<Section, Integer> firstViewTypes = new LinkedHashMap<>();
    private int nextViewType;
    private int nextKey;

    /** Adds the section after the others and returns the key it is kept under. */
    public String addSection(Section section) {
        // Keys here are a running count as text ("0", "1", ...). The library gives each added
        // section a random UUID string instead.
        String key = String.valueOf(nextKey++);
        sections.put(key, section);
        firstViewTypes.put(section, nextViewType);
        nextViewType += TYPES_PER_SECTION;
        return key;
    }

    public void removeAllSections() {
        sections.clear();
        firstViewTypes.clear();
    }

    public Map<String, Section> getSectionsMap() {
        return sections;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    /** The visible section that holds the row, with the row's position inside that section. */
    private Map.Entry<Section, Integer> locate(int position) {
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < total) {
                return new AbstractMap.SimpleEntry<>(section, position);
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        Map.Entry<Section, Integer> row = locate(position);
        Section section = row.getKey();
        int first = firstViewTypes.get(section);
        if (section.hasHeader() && row.getValue() == 0) {
            return first + HEADER;
        }
        return first + (section.getState() == Section.State.EMPTY ? EMPTY : ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<Section, Integer> entry : firstViewTypes.entrySet()) {
            Section section = entry.getKey();
            int kind = viewType - entry.getValue();
            if (kind < 0 || kind >= TYPES_PER_SECTION) {
                continue;
            }
            SectionParameters parameters = section.parameters;
            int layout = kind == HEADER ? parameters.headerResourceId
                    : kind == EMPTY ? parameters.emptyResourceId : parameters.itemResourceId;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return kind == HEADER ? section.getHeaderViewHolder(view)
                    : kind == EMPTY ? section.getEmptyViewHolder(view) : section.getItemViewHolder(view);
        }
        throw new IllegalArgumentException("No section has view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map.Entry<Section, Integer> row = locate(position);
        Section section = row.getKey();
        int kind = getItemViewType(position) - firstViewTypes.get(section);
        if (kind == HEADER) {
            section.onBindHeaderViewHolder(holder);
        } else if (kind == EMPTY) {
            section.onBindEmptyViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, row.getValue() - (section.hasHeader() ? 1 : 0));
        }
    }
}

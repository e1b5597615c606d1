/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), whose
 * support-library line is not served: one section, its header, items and empty row.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Section {

    /** LOADED shows the items; EMPTY shows the empty row in their place. */
    public enum State { LOADED, EMPTY }

    final SectionParameters parameters;
    private State state = State.LOADED;
    private boolean visible = true;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final State getState() {
        return state;
    }

    /** A hidden section takes no rows at all, not even its header. */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** Rows this section takes in the adapter: its header, then the empty row or its items. */
    final int getSectionItemsTotal() {
        int content = state == State.EMPTY ? (parameters.emptyResourceId != null ? 1 : 0) : getContentItemsTotal();
        return (hasHeader() ? 1 : 0) + content;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getEmptyViewHolder(View view);

    public abstract void onBindEmptyViewHolder(RecyclerView.ViewHolder holder);
}

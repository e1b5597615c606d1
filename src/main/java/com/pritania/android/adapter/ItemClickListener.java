/*
 * Callback for a tapped row, given the row view and the item bound to it.
 */
package com.pritania.android.adapter;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View v, T item);
}

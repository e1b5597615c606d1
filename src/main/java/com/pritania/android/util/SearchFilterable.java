package com.pritania.android.util;

/**
 * A list section that narrows what it shows to a search text or a read-state marker.
 */
public interface SearchFilterable {
    void filter(String query);
}

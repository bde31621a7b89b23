package com.meltarix.portal.mobilemessenger.library.utils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * A List of members with a DiffUtil.DiffResult to determine which items have changed.
 */
public class DiffLoadingResult<T> {
    public final List<T> items;
    public final DiffUtil.DiffResult diff;

    public DiffLoadingResult(List<T> items, DiffUtil.DiffResult diff) {
        // The wrapper is read-only, but changes to the passed list still show through it.
        this.items = Collections.unmodifiableList(items);
        this.diff = diff;
    }
}

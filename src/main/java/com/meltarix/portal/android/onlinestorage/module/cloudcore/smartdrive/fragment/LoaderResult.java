/*
 * Immutable result of one ResourceLoader pass: the rows as Resource objects, the derived
 * ContentState, the open cursor they came from and a display mode. Equality looks only at
 * resources and state, so two loads with the same items in another order count as equal even with
 * different cursors.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment;

import android.database.Cursor;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

import java.util.HashSet;
import java.util.List;

public class LoaderResult {
    private final List<Resource> resources;
    private final ContentState contentState;
    private final Cursor cursor;
    private final int displayMode;


    public LoaderResult(List<Resource> resources, ContentState contentState, Cursor cursor, int displayMode) {
        this.resources = resources;
        this.contentState = contentState;
        this.cursor = cursor;
        this.displayMode = displayMode;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public ContentState getContentState() {
        return contentState;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Compares the resource lists as sets: [a, a, b] equals [b, a]. Cursor and display mode are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != this.getClass()) return false;

        LoaderResult that = (LoaderResult) o;

        // Resources are compared ignoring order
        if (!resources.containsAll(that.resources) || !that.resources.containsAll(resources)) {
            return false;
        }
        return contentState == that.contentState;
    }

    @Override
    public int hashCode() {
        // Hashes a HashSet of the resources so that order and duplicates leave the hash unchanged,
        // which keeps it consistent with equals.
        return 31 * new HashSet<>(resources).hashCode() + contentState.hashCode();
    }

    @Override
    public String toString() {
        return "LoaderResult{" +
                "resources=" + resources +
                ", contentState=" + contentState +
                ", cursor=" + cursor +
                '}';
    }
}

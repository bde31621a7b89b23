package com.meltarix.portal.mobilemessenger.library.ui.misc;

import androidx.collection.LongSparseArray;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Func1;

/**
 * Merging of already sorted items with updates into an updated sorted list. Finds items by the id function
 * provided in the constructor and replaces them in place; deleted updates are removed from the result.
 *
 * An index of ids to positions is kept between merges and rebuilt when it is inconsistent with the items.
 *
 * @param <E> type of the elements in lists
 *
*/
public class FastListsMerger<E extends Comparable<E>> {

    private static final String LOG_TAG = FastListsMerger.class.getSimpleName();

    public interface Deletable {
        boolean isDeleted();
    }

    private final Func1<E, Long> idFunction;

    private LongSparseArray<Integer> index;

    public FastListsMerger(final Func1<E, Long> idFunction) {
        this.idFunction = idFunction;
    }

    /**
     * Merge {@code updates} and {@code items} creating new list respecting their ordering.
     *
     * @param items some already known and sorted items
     * @param updates new updates (may have pretty similar IDs as previous)
     * @return new merged list
     */
    public List<E> merge(final List<E> items, final List<E> updates) {
        // Updates flagged as deleted are split out and removed from the result; all others are
        // inserted or replace an existing item.
        ArrayList<E> modified = new ArrayList<>(updates.size());
        ArrayList<E> deleted = new ArrayList<>(updates.size());
        groupByUpdateType(updates, modified, deleted);
        return merge(items, modified, deleted);
    }

    @SuppressWarnings("unchecked")
    private static <E> void groupByUpdateType(final List<E> updates, final List<E> modified, final List<E> deleted) {
        for (E update : updates) {
            if (update instanceof Deletable && ((Deletable) update).isDeleted()) {
                deleted.add(update);
            } else {
                modified.add(update);
            }
        }
    }

    private List<E> merge(final List<E> items, final List<E> updates, final List<E> deletions) {
        createIndexIfNeeded(items);
        // LinkedList copy so the input list is never modified.
        List<E> result = new LinkedList<>(items);
        for (E update : updates) {
            final Long id = idFunction.call(update);
            // Updates without an id are dropped.
            if (id == null) continue;
            Integer oldPosition = index.get(id);
            if (oldPosition != null) {
                // Replaces in place at the indexed position; an id not found is appended, and the
                // final sort puts it in order.
                result.set(oldPosition, update);
            } else {
                result.add(update);
            }
        }
        // Removal uses equals, so a deletion only removes items equal to it.
        result.removeAll(deletions);
        // Sorting after the edits means the input order of the updates doesn't matter.
        Collections.sort(result);
        // Positions are re-recorded after sorting so the next merge can replace in place.
        updateIndex(result, deletions);
        LogUtils.d(LOG_TAG, "Returning a total of " + result.size() + " items");
        return new ArrayList<>(result);
    }

    private void createIndexIfNeeded(final List<E> items) {
        // reindex in case of inconsistency
        if (index == null || !isIndexConsistent(items)) {
            LogUtils.d(LOG_TAG, "Creating index from " + items.size() + " items");
            index = instantiateIndex(items.size());
            for (int i = 0; i < items.size(); i++) {
                Long convId = idFunction.call(items.get(i));
                if (convId != null) {
                    index.put(convId, i);
                }
            }
        }
    }

    private boolean isIndexConsistent(final List<E> items) {
        int position = 0;
        int count = 0;
        for (E item : items) {
            Long convId = idFunction.call(item);
            if (convId != null) {
                Integer indexed = index.get(convId);
                if (indexed == null || indexed != position) {
                    return false;
                }
                count++;
            }
            position++;
        }
        return count == index.size();
    }

    private void updateIndex(final List<E> items, final List<E> deletions) {
        for (int i = 0; i < items.size(); i++) {
            Long convId = idFunction.call(items.get(i));
            if (convId != null) {
                index.put(convId, i);
            }
        }

        // clean up deletions
        for (E deletion : deletions) {
            Long id = idFunction.call(deletion);
            if (id != null) {
                // Deleted ids are dropped so they don't point at positions that no longer hold
                // them.
                index.remove(id);
            }
        }
    }

    // creates the id-to-position index
    LongSparseArray<Integer> instantiateIndex(final int size) {
        return new LongSparseArray<>(size);
    }
}

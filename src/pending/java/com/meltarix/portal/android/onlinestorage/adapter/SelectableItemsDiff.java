/*
 * Tells DiffUtil how the adapter's old and new item lists relate. Rows are matched by resource
 * key, and a matched row counts as changed only when one of the compared properties differs. For
 * containers, creation time and size are left out, so a change to those alone does not rebind a
 * folder row.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.support.v7.util.DiffUtil;

import java.util.List;

class SelectableItemsDiff extends DiffUtil.Callback {

    private final List<SelectableItem> oldList;
    private final List<SelectableItem> newList;

    SelectableItemsDiff(final List<SelectableItem> oldList, final List<SelectableItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        SelectableItem newItem = newList.get(newItemPosition);
        SelectableItem oldItem = oldList.get(oldItemPosition);
        // Same key means the same row, so DiffUtil records a move rather than a removal plus an
        // insertion when the row's index changes.
        return oldItem.getResourceKey().equals(newItem.getResourceKey());
    }

    /*
       We explicitly call getters instead of using items' .equals(), which only compares the resource key.
    */
    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        SelectableItem newItem = newList.get(newItemPosition);
        SelectableItem oldItem = oldList.get(oldItemPosition);

        return nullSafeEquals(newItem.getName(), oldItem.getName())
                && nullSafeEquals(newItem.getSystemFolder(), oldItem.getSystemFolder())
                && nullSafeEquals(newItem.getThumbnailUri(), oldItem.getThumbnailUri())
                && nullSafeEquals(newItem.getETag(), oldItem.getETag())
                && nullSafeEquals(newItem.isKeepOffline(), oldItem.isKeepOffline())
                && nullSafeEquals(newItem.isFile(), oldItem.isFile())
                && nullSafeEquals(newItem.isContainer(), oldItem.isContainer())
                && (newItem.isContainer() ||
                        (nullSafeEquals(newItem.getCreationMillis(), oldItem.getCreationMillis())
                                && nullSafeEquals(newItem.getSize(), oldItem.getSize())));
    }

    private boolean nullSafeEquals(final Object newItem, final Object oldItem) {
        // Two nulls are equal, and one null with one non-null is not; boxed booleans and longs
        // compare by value through equals.
        return newItem == null && oldItem == null
                || newItem != null && oldItem != null && newItem.equals(oldItem);
    }
}

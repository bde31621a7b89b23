package com.meltarix.portal.mobilemessenger.library.ui.misc;

/**
 * A list item that can be swiped away and is shown as removed until the removal is confirmed.
 */
public interface RemovableViewHolder {

    boolean isItemRemoved();
}

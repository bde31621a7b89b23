package com.meltarix.portal.android.lib.smartdrive.adapter;

import android.view.View;

/**
 * Interface to implement which notifies about clicks on list items.
 */
public interface OnItemClickListener {

    /**
     * Clicked on the list item inside an adapter at the position.
     *
     * @param view     The {@link View} of the clicked item. May be recycled. So don't hold a reference.
     * @param position The position in the adapter.
     * @param id       The ID of the clicked item.
     */
    void onListItemClick(View view, int position, long id);

}

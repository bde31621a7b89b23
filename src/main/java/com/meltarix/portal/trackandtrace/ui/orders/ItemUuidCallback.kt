package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Interface with one method for getting uuid of any item.
 */
internal interface ItemUuidCallback {

    /**
     * Provides uuid for item in given position.
     *
     * @param position       of the item
     * @return uuid of an element
     */
    fun getItemUuid(position: Int): String
}

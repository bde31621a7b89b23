/*
 * Lets a caller ask whether selection mode is on and whether a given item is selected.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

internal interface SelectionChecker<T> {

    fun isInSelectionMode(): Boolean

    fun isSelected(item: T): Boolean
}

/*
 * Passes each shopping list item click type to the fragment's click handler, giving callers a
 * function value instead of the fragment itself.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ShoppingListItemClickType

/**
 * Function reference for [ShoppingListFragment.handleShoppingItemClick]
 */
internal class ShoppingListFragmentOnViewCreatedClosure2(private val fragment: ShoppingListFragment) : (ShoppingListItemClickType) -> Unit {

    override fun invoke(p1: ShoppingListItemClickType) {
        fragment.handleShoppingItemClick(p1)
    }
}

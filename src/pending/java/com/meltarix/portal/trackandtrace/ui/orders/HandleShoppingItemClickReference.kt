/*
 * A one-argument function value bound to a fragment. Invoking it casts the stored receiver back to
 * ShoppingListFragment and calls handleShoppingItemClick with the given click type.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ShoppingListItemClickType

import kotlin.jvm.internal.FunctionReferenceImpl

class HandleShoppingItemClickReference(fragment: ShoppingListFragment) :
    FunctionReferenceImpl(1, fragment, ShoppingListFragment::class.java, "handleShoppingItemClick", "handleShoppingItemClick(Lcom/meltarix/portal/trackandtrace/ShoppingListItemClickType;)V", 0),
    Function1<ShoppingListItemClickType, Unit> {
    override fun invoke(p1: ShoppingListItemClickType) {
        (receiver as ShoppingListFragment).handleShoppingItemClick(p1)
    }
}

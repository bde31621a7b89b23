/*
 * Supplies the scroll state object that the auto-scroll handler reads and updates.
 */
package com.meltarix.portal.trackandtrace.ui.orders

interface AutoScrollStateProvider {

    fun provide(): ShoppingListAutoScrollHandlerState
}

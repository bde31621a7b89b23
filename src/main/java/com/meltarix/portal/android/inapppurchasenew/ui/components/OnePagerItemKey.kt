/*
 * Turns an item-based key function into an index-based one by looking up items[index].
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

internal class OnePagerItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Turns a per-item key lambda into a per-index key via items[index]; an out-of-range index throws.
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

internal class OnePagerItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(p1: Int) = key.invoke(items[p1])
}

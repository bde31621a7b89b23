/*
 * Turns a per-item content-type lambda into a per-index one by looking up items[index].
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

internal class OnePagerItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (
    Int
) -> Any? {
    override fun invoke(p1: Int) = contentType.invoke(items[p1])
}

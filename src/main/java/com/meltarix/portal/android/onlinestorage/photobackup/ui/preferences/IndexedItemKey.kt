/*
 * Turns a list index into a key by applying key to the item there; an out-of-range index throws.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

private class IndexedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

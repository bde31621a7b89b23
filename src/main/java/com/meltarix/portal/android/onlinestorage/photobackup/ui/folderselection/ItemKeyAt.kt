/*
 * Turns an item-to-key function into an index lookup; the index must lie within the bounds of
 * items.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

/*
 * Turns an item-to-content-type function into an index lookup over the held list.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must lie within the bounds of items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

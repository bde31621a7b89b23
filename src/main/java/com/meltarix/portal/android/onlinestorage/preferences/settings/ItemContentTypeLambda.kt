/*
 * Maps a list index to its item's content type; indexes outside the list throw.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

private class ItemContentTypeLambda<T : Any> (
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}

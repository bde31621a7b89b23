/*
 * Maps a list index to the key computed for that list item.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

private class ItemKeyLambda<T : Any>(
    private val key: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}

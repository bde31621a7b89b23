/*
 * Adapts a per-item content-type function to the index-based form that lazy lists take, by looking
 * up each item by position.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

class LazyItemContentType(
    private val contentType: (GeneralPreferencesItem) -> Any?,
    private val items: List<GeneralPreferencesItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Turns a per-item key function into an index-based key lookup over the list; lazy list keys must
 * be unique.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

class LazyItemKey(
    private val key: (GeneralPreferencesItem) -> Any,
    private val items: List<GeneralPreferencesItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

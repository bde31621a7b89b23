/*
 * Turns a per-item key function into an index-based one by looking up the item at a position in
 * items and passing it to key.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

class PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure8x4x3x2x1x2(
    private val key: (PhotoBackupPreferences.PreferencesItem) -> Any,
    private val items: List<PhotoBackupPreferences.PreferencesItem>
) : (Int) -> Any {
    /**
     * For example, index 2 returns key(items[2]). An index outside 0 until items.size throws from
     * the list lookup.
     */
    override fun invoke(thisItemIndex: Int): Any = key(items[thisItemIndex])
}

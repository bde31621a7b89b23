/*
 * Turns a per-item contentType function into an index-based one by reading the item at a position
 * in items and passing it to contentType.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

class PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure8x4x3x2x1x3(
    private val contentType: (PhotoBackupPreferences.PreferencesItem) -> Any?,
    private val items: List<PhotoBackupPreferences.PreferencesItem>
) : (Int) -> Any? {
    /**
     * A null from contentType is passed back unchanged. For example, index 0 yields
     * contentType(items[0]).
     */
    override fun invoke(thisItemIndex: Int): Any? = contentType(items[thisItemIndex])
}

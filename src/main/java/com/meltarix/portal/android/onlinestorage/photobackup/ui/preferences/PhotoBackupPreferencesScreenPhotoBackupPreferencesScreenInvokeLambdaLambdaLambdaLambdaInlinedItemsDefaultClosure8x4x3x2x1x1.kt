/*
 * Singleton function that ignores its PreferencesItem argument and returns null for every item, so
 * all items get one shared result.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

object PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure8x4x3x2x1x1 :
    (PhotoBackupPreferences.PreferencesItem) -> Nothing? {
    override fun invoke(item: PhotoBackupPreferences.PreferencesItem): Nothing? = null
}

/*
 * Maps any item to null, so no list item gets its own content type.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

// Default item content type: none.
object SettingsScreenSettingsScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x3x2x1x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

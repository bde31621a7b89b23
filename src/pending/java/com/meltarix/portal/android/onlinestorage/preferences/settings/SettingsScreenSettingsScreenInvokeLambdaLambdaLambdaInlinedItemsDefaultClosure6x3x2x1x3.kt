/*
 * Gives the content type for the item at a list index by applying contentType; an out-of-range
 * index throws.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

class SettingsScreenSettingsScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x3x2x1x3(
    private val contentType: (SettingsItem) -> Any?,
    private val items: List<SettingsItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

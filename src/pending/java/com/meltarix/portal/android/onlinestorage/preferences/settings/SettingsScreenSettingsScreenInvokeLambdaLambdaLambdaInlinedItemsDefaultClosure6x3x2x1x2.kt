/*
 * Gives the key for the item at a list index by applying key; an out-of-range index throws.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

class SettingsScreenSettingsScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x3x2x1x2(
    private val key: (SettingsItem) -> Any?,
    private val items: List<SettingsItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

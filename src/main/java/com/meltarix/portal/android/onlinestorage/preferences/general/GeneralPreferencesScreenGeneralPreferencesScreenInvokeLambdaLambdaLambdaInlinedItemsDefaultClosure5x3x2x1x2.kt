/*
 * Maps a list index to its item's key by passing items[index] to key; an out-of-range index
 * throws.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

class GeneralPreferencesScreenGeneralPreferencesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure5x3x2x1x2(
    private val key: Function1<GeneralPreferencesItem, Any>,
    private val items: List<GeneralPreferencesItem>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}

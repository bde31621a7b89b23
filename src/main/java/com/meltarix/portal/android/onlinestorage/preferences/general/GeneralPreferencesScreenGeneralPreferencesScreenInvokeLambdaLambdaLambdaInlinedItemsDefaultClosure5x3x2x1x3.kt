/*
 * Maps a list index to its item's content type by passing items[index] to contentType; a null
 * result is returned as is.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

class GeneralPreferencesScreenGeneralPreferencesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure5x3x2x1x3(
    private val contentType: Function1<GeneralPreferencesItem, Any?>,
    private val items: List<GeneralPreferencesItem>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}

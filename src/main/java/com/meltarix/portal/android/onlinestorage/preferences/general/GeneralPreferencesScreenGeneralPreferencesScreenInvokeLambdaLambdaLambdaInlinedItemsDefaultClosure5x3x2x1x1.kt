package com.meltarix.portal.android.onlinestorage.preferences.general

// Default content type of a list item: none.
object GeneralPreferencesScreenGeneralPreferencesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure5x3x2x1x1 :
    Function1<Any?, Nothing?> {

    /**
     * Returning null gives every item the same content type, so any item composition can be reused
     * for any other.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

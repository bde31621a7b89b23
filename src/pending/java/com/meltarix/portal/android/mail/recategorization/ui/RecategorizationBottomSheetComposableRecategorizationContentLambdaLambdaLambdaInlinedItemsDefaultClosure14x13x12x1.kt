/*
 * Returns null for any item given, acting as a per-item function with no result.
 */
package com.meltarix.portal.android.mail.recategorization.ui

object RecategorizationBottomSheetComposableRecategorizationContentLambdaLambdaLambdaInlinedItemsDefaultClosure14x13x12x1 : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

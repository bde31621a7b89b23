/*
 * Turns a per-item content type function into a per-index one via items[index]; the result may be
 * null, and an out-of-range index throws.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import com.meltarix.portal.android.mail.types.FolderType

class RecategorizationBottomSheetComposableRecategorizationContentLambdaLambdaLambdaInlinedItemsDefaultClosure14x13x12x3(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Pair<Boolean, FolderType.SmartFolder>>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

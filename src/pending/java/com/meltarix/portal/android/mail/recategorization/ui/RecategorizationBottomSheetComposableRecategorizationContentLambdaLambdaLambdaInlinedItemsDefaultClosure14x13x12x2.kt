/*
 * Turns a per-item key function into a per-index one by looking up items[index]; an index outside
 * the list throws.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import com.meltarix.portal.android.mail.types.FolderType

class RecategorizationBottomSheetComposableRecategorizationContentLambdaLambdaLambdaInlinedItemsDefaultClosure14x13x12x2(
    private val key: Function1<Any, Any>,
    private val items: List<Pair<Boolean, FolderType.SmartFolder>>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

/*
 * Draws one row of a Compose lazy list by taking the item at the given index and showing it as an
 * ActionListItem whose clicks go to the fragment's click listener.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x4(
    private val items: List<ActionBottomSheetItem>,
    private val fragment: ActionBottomSheetDialogFragment
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy list supplies the index, and a value outside items throws.
        val item = items[index]

        ActionListItem(
            actionItem = item,
            onClickItem = fragment.onClickListener::onClickBottomSheet
        )
    }
}

/*
 * Provides a function object that ignores its argument and always returns null.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

object ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x1 : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}

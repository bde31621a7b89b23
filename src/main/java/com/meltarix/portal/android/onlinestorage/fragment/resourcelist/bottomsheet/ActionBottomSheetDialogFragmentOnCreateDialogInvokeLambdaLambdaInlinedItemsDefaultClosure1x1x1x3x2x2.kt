/*
 * Turns a list position into a key by passing the item stored at that index to the supplied key
 * function.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

class ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException before key runs.
     */
    override fun invoke(index: Int) = key(items[index])
}

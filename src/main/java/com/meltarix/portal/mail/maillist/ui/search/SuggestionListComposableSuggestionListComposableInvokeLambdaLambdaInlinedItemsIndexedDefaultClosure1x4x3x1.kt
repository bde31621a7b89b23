/*
 * Turns a key function of index and item into one that takes only an index.
 */
package com.meltarix.portal.mail.maillist.ui.search

class SuggestionListComposableSuggestionListComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x4x3x1(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

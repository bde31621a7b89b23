/*
 * Maps a list index to null; reading items[index] first still throws for an out-of-range index.
 */
package com.meltarix.portal.mail.maillist.ui.search

class SuggestionListComposableSuggestionListComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x4x3x2(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/*
 * Draws one suggestion row of a lazy list by index. It reads the string at that index and passes
 * it to SuggestionItem with a click action and a secondary click action. Each action is a closure
 * object that holds the coroutine scope, the delegate, the suggestion text and its index. Each one
 * is remembered, so recomposition reuses it until any of those four values changes.
 */
package com.meltarix.portal.mail.maillist.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope

class SuggestionListComposableSuggestionListComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x4x3x3(
    private val items: List<String>,
    private val coroutineScope: CoroutineScope,
    private val suggestionActionsDelegate: SearchSuggestionActionsDelegate
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException here.
        val item = items[index]
        SuggestionItem(
            suggestion = item,
            clickAction = remember(coroutineScope, suggestionActionsDelegate, item, index) {
                SuggestionListComposableSuggestionListComposableClosure1x1x1x1x2x1(
                    coroutineScope = coroutineScope,
                    suggestionActionsDelegate = suggestionActionsDelegate,
                    suggestion = item,
                    index = index
                )
            },
            secondaryClickAction = remember(coroutineScope, suggestionActionsDelegate, item, index) {
                SuggestionListComposableSuggestionListComposableClosure1x1x1x1x1x1(
                    coroutineScope = coroutineScope,
                    suggestionActionsDelegate = suggestionActionsDelegate,
                    suggestion = item,
                    index = index
                )
            }
        )
    }
}

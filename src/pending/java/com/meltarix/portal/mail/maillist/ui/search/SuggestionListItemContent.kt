/*
 * Renders one row of a lazy list of search suggestion strings by implementing the composable
 * item-content function type directly. Each call looks up the string at the given index and builds
 * a SuggestionItem whose two handlers share the coroutine scope and delegate.
 */
package com.meltarix.portal.mail.maillist.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

internal class SuggestionListItemContent(
    private val items: List<String>,
    private val coroutineScope: CoroutineScope,
    private val suggestionActionsDelegate: SearchSuggestionActionsDelegate,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        SuggestionItem(
            query = item,
            onClick =
                remember(coroutineScope, suggestionActionsDelegate, item) {
                    SuggestionClickAction(coroutineScope, suggestionActionsDelegate, item)
                },
            onSecondaryActionClick =
                remember(coroutineScope, suggestionActionsDelegate, item) {
                    SuggestionSecondaryAction(
                        coroutineScope,
                        suggestionActionsDelegate,
                        item,
                    )
                },
        )
    }
}

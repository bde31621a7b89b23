package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a short delay, scrolls the top into view when collapsed, otherwise the bottom and then the title.
 */
internal class OneInboxDropdownComposableOneInboxDropdownComposableClosure1x1x2x1x1x1(
    private val bottomRequester: BringIntoViewRequester,
    private val titleRequester: BringIntoViewRequester,
    private val topRequester: BringIntoViewRequester,
    private val isExpanded: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 500 ms wait gives the expand or collapse layout time to settle before scrolling.
        delay(500)
        if (!isExpanded.value) {
            topRequester.bringIntoView()
        } else {
            // Order matters: the bottom is brought into view first, then the title, so the title
            // ends up visible when content is taller than the viewport.
            bottomRequester.bringIntoView()
            titleRequester.bringIntoView()
        }
    }
}

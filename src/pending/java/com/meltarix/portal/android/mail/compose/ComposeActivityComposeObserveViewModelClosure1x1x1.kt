/*
 * Loads the view model's mail body into the body editor once the flow settles, and for replies
 * puts the caret at the start.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal class ComposeActivityComposeObserveViewModelClosure1x1x1(
    private val viewModel: ComposeViewModelCompose,
    private val composeActivity: ComposeActivityCompose
) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a value followed by 200 ms without a newer one reaches the editor, and
        // collectLatest cancels the block for an older value once a newer one arrives.
        viewModel.composeMailBodyFlow
            .debounce(200L)
            .collectLatest { data ->
                composeActivity.bodyEditor.setHtml(data.body)
                if (data.action == "reply_all" || data.action == "reply") {
                    composeActivity.bodyEditor.requestFocusAndMoveCaretToStartPosition()
                }
            }
    }
}

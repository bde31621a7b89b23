/*
 * Suspend block that collects the view model's body flow and loads each body into the activity's
 * editor. It waits until 200 ms pass without a new value, and collectLatest cancels a handler that
 * is still running when a newer body arrives.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal class MailComposeActivityObserveViewModelClosure1x1x1(
    private val viewModel: MailComposeViewModel,
    private val activity: MailComposeActivity,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.composeMailBodyFlow
            .debounce(200L)
            .collectLatest { data ->
                activity.bodyEditor.setHtml(data.body)
                // The newline count is taken from the editor's html after setHtml, not from
                // data.body.
                activity.lastNewlines = activity.calculateNewlines(activity.bodyEditor.html)

                // Only reply and reply_all move the caret to the start.
                if (data.action == "reply_all" || data.action == "reply") {
                    activity.bodyEditor.requestFocusAndMoveCaretToStartPosition()
                }
            }
    }
}

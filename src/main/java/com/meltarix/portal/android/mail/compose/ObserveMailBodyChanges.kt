/*
 * Applies debounced body updates to bodyEditor, refreshes lastNewlines from the editor's resulting
 * html, and moves the caret to the start for reply actions.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal suspend fun MailComposeActivity.observeMailBodyChanges(model: MailComposeViewModel) {
    // Only values that stay unchanged for 200 ms arrive, and a newer value cancels any block still
    // running.
    model.composeMailBodyFlow.debounce(200L).collectLatest { data ->
        bodyEditor.html = data.body
        lastNewlines = calculateNewlines(bodyEditor.html)
        if (data.action == "reply_all" || data.action == "reply") {
            bodyEditor.requestFocusAndMoveCaretToStartPosition()
        }
    }
}

/*
 * Lists the requests issued for the preview; each one carries the same fields as a matching
 * action, such as PasswordSubmitted and SubmitPassword.
 */
package com.meltarix.portal.android.unifiedpreview.model

/**
 * Commands issued for the unified preview.
 */
internal sealed interface UnifiedPreviewCommand {

    data class OpenExternally(val itemId: String) : UnifiedPreviewCommand

    data class LoadContent(val itemId: String) : UnifiedPreviewCommand

    data class SubmitPassword(
        val itemId: String,
        val password: String,
    ) : UnifiedPreviewCommand
}

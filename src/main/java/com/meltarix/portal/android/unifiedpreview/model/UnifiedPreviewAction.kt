/*
 * Lists every event the preview UI can raise; because the interface is sealed, a when over it can
 * cover all nine cases without an else branch.
 */
package com.meltarix.portal.android.unifiedpreview.model

/**
 * Actions raised by the unified preview UI.
 */
internal sealed interface UnifiedPreviewAction {

    data class PageChanged(val page: Int) : UnifiedPreviewAction

    data object ContentTapped : UnifiedPreviewAction

    data class ZoomChanged(val isZoomed: Boolean) : UnifiedPreviewAction

    data object DragStarted : UnifiedPreviewAction

    data class DownloadRequested(val itemId: String) : UnifiedPreviewAction

    data class OpenExternallyRequested(val itemId: String) : UnifiedPreviewAction

    data class LoadContent(val itemId: String) : UnifiedPreviewAction

    /**
     * The toString generated for this data class prints the password in plain text.
     */
    data class PasswordSubmitted(
        val itemId: String,
        val password: String,
    ) : UnifiedPreviewAction

    data class RetryRequested(val itemId: String) : UnifiedPreviewAction
}

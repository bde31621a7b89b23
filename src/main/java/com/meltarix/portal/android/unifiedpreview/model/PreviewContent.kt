package com.meltarix.portal.android.unifiedpreview.model

/**
 * Represents the loading and readiness state of a [PreviewItem]'s content.
 *
 * This sealed interface enables exhaustive `when` handling across all content states.
 */
sealed interface PreviewContent {

    /** Content has not been loaded yet */
    data object NotLoaded : PreviewContent

    /**
     * Content is being loaded (e.g. downloading) and is not ready to be rendered yet.
     */
    data object Loading : PreviewContent

    /** PDF document, loaded and ready to render */
    data class Pdf(val source: PreviewSource) : PreviewContent

    /** Image, loaded and ready to display */
    data class Image(val source: PreviewSource, val previewSource: PreviewSource? = null) : PreviewContent

    /** Video, loaded and ready for playback */
    data class Video(val source: PreviewSource) : PreviewContent

    /** Audio file, loaded and ready for playback */
    data class Audio(val source: PreviewSource) : PreviewContent

    /** Word/spreadsheet/presentation, loaded and ready to render */
    data class Document(val source: PreviewSource): PreviewContent

    /** Type is not supported for preview */
    data object Unsupported : PreviewContent


    /** Content is protected by a password */
    data class PasswordRequired(
        val source:PreviewSource,
        val isRetry: Boolean = false,
    ): PreviewContent

    /** Content is not available locally and cannot be loaded without user-initiated download.*/

    data class NotCached(
        val canDownload:Boolean = true,
    ):PreviewContent

    /** Loading or parsing failed; [reason] categorizes the failure. */
    data class Failed(
        val reason: FailureReason = FailureReason.Unknown,
    ) : PreviewContent
}

/*
 * Wraps MailFilePreviewViewModel.resolveMailContent as a suspend (String) -> PreviewContent?
 * function value.
 */
package com.meltarix.portal.ui.attachment.preview

import com.meltarix.portal.android.unifiedpreview.model.PreviewContent

/**
 * Loads mail content by delegating to [MailFilePreviewViewModel.resolveMailContent].
 */
internal class MailFilePreviewViewModelMailContentLoader(private val outer: MailFilePreviewViewModel) :
    suspend (String) -> PreviewContent? {
    /**
     * Returns the result unchanged, including null.
     */
    override suspend fun invoke(mailServerMessageID: String): PreviewContent? = outer.resolveMailContent(mailServerMessageID)
}

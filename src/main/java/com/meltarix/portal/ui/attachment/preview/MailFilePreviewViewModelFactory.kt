/*
 * Creates MailFilePreviewViewModel for ViewModelProvider, passing in the four dependencies given
 * to the factory, and rejects requests for any other class.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator

/**
 * Factory that creates [MailFilePreviewViewModel] instances.
 */
class MailFilePreviewViewModelFactory(
    private val attachmentRepository: AttachmentRepository,
    private val preferences: Preferences,
    private val tokenizedAttachmentUriCreator: TokenizedAttachmentUriCreator,
    private val commandFactory: CommandFactory,
) : ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked at runtime, so the require below is what keeps it sound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is MailFilePreviewViewModel or one of its supertypes;
        // otherwise it throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(MailFilePreviewViewModel::class.java)) {
            "Only MailFilePreviewViewModel can be created by this factory"
        }
        return MailFilePreviewViewModel(
            attachmentRepository,
            preferences,
            tokenizedAttachmentUriCreator,
            commandFactory,
        ) as T
    }
}

/*
 * Hands a ViewModelProvider the two attachment view models, passing on the dependencies injected
 * into this factory. The preview view model also gets a new PdfPagesRenderer, built on the
 * injected context, each time one is created. The class checks run top to bottom, so the first
 * branch whose view model fits the requested class wins, and any other request throws.
 */
package com.meltarix.portal.ui.attachment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryViewModel
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewViewModel
import com.meltarix.portal.ui.attachment.preview.PdfPagesRenderer
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile
import javax.inject.Inject

/**
 * Builds the view models of the attachment preview and the attachment gallery.
 */
class AttachmentViewModelFactory @Inject constructor(
    private val attachmentRepository: AttachmentRepository,
    private val commandFactory: CommandFactory,
    private val tokenizedAttachmentUriCreator: TokenizedAttachmentUriCreator,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val preferences: Preferences,
    private val context: Context,
    private val saveAttachmentToFile: SaveAttachmentToFile,
    private val cloudPlugin: CloudPlugin
) : ViewModelProvider.Factory {

    /**
     * These casts are unchecked. They hold only because each branch first checks that the
     * requested class accepts the instance built there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // This matches the view model class itself or any of its supertypes, so a request for a
        // common supertype of both view models gets the preview one.
        modelClass.isAssignableFrom(AttachmentPreviewViewModel::class.java) -> AttachmentPreviewViewModel(
            commandFactory,
            tokenizedAttachmentUriCreator,
            connectivityManagerWrapper,
            attachmentRepository,
            PdfPagesRenderer(context = context),
            saveAttachmentToFile
        ) as T
        modelClass.isAssignableFrom(AttachmentGalleryViewModel::class.java) -> AttachmentGalleryViewModel(
            attachmentRepository = attachmentRepository,
            preferences = preferences,
            cloudPlugin = cloudPlugin
        ) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

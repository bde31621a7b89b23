/*
 * Suspend function object that maps a URI to the upload-state flow returned by the view model's
 * compose mail plugin uploadViaMaildrop call.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.maildrop.MaildropUploadState

import java.net.URI

import kotlinx.coroutines.flow.Flow

internal class MailComposeViewModelSendAsMaildropClosure2x3(
    private val viewModel: MailComposeViewModel
) : suspend (URI) -> Flow<MaildropUploadState> {

    override suspend fun invoke(uri: URI): Flow<MaildropUploadState> =
        viewModel.composeMailPlugin.uploadViaMaildrop(uri)
}

/*
 * Handles one attachment copy result. It rebuilds the shared list from the view model's current
 * attachments, then either adds the copied attachment or raises the matching failure event. After
 * that it drops the placeholder for the result's URI and publishes the list.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResult
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.util.viewmodel.Event

import java.util.concurrent.atomic.AtomicReference

class ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure3(
    private val attachments: AtomicReference<MutableList<ComposeAttachmentRepresentation>?>,
    private val viewModel: ComposeViewModelCompose
) :
    (AttachmentCopyResult) -> Unit {
    override fun invoke(result: AttachmentCopyResult) {
        // Starts from the latest published attachments, so results arriving one after another
        // build on each other; a null value starts an empty list.
        attachments.set(viewModel._composeAttachments.value?.toMutableList() ?: mutableListOf())

        // Only SUCCESS with a non-null representation adds an attachment and the ADDED event; any
        // status not listed raises no event at all.
        when (result.status) {
            AttachmentCopyResultStatus.SUCCESS -> {
                result.composeAttachmentRepresentation?.let {
                    attachments.get()!!.add(it)
                    viewModel.attachmentStateLiveData.value = Event(AttachmentState.ADDED)
                }
            }
            AttachmentCopyResultStatus.NOT_ENOUGH_SPACE -> viewModel.attachmentStateLiveData.value = Event(
                AttachmentState.NOT_ENOUGH_SPACE
            )
            AttachmentCopyResultStatus.FILE_NOT_FOUND -> viewModel.attachmentStateLiveData.value = Event(
                AttachmentState.FILE_NOT_FOUND
            )
            AttachmentCopyResultStatus.SURREPTITIOUS_FILE -> viewModel.attachmentStateLiveData.value = Event(
                AttachmentState.SURREPTITIOUS_FILE
            )
            else -> {
            }
        }

        // Whatever the status, this removes the first placeholder whose URI matches, so a failed
        // copy still clears its placeholder; two placeholders for the same URI lose one per
        // result.
        attachments.get()!!.firstOrNull { it.isPlaceHolderAttachment() && it.uri == result.uri }
            ?.let { attachments.get()!!.remove(it) }

        // Publishes once per result, so the list updates after each file.
        viewModel.setComposeAttachmentsWithSetValue(attachments.get()!!)
    }
}

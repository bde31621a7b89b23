/*
 * Adds a placeholder attachment to the shared list for each newly picked URI and pushes that list
 * to the view model. It then copies all the URIs together on the view model's background scheduler
 * and emits each copy result.
 */
package com.meltarix.portal.android.mail.compose

import android.net.Uri

import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResult
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.atomic.AtomicReference

class ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure2(
    private val newUris: List<Uri>,
    private val viewModel: ComposeViewModelCompose,
    private val attachments: AtomicReference<MutableList<ComposeAttachmentRepresentation>?>
) : (List<ComposeIdentity>) -> ObservableSource<out AttachmentCopyResult> {
    override fun invoke(it: List<ComposeIdentity>): ObservableSource<out AttachmentCopyResult> {
        // toList waits for every URI, so copying starts only once all placeholders are in place;
        // observeOn then moves the copy work off the calling thread.
        return Observable.fromIterable(newUris)
            .doOnNext { uri ->
                // show a placeholder attachment while the file is being copied
                attachments.get()!!.add(viewModel.attachmentHandler.createCopyingAttachment(uri))
                // The shared list must already be non-null, or the !! throws; pushing it after
                // each add shows every placeholder as soon as it is created.
                viewModel.setComposeAttachmentsWithSetValue(attachments.get()!!)
            }
            .toList()
            .toObservable()
            .observeOn(viewModel.backgroundLoadingScheduler)
            .flatMap { urisToBeLocallyCopied ->
                viewModel.attachmentHandler.copyAttachments(urisToBeLocallyCopied)
            }
    }
}

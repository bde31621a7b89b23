/*
 * Waits for the save-on-device status, then posts it with the attachment's position to the view
 * model's save-status LiveData.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.attachment.preview.AttachmentStatusWrapper
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitSingle

internal class MailViewFragmentViewModelSaveAttachmentOnDeviceClosure2(
    private val saveAttachmentOnDeviceObservable: Observable<AttachmentStatusWrapper>,
    private val viewModel: MailViewFragmentViewModel,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An observable that completes without a value makes awaitSingle throw, so nothing is
        // posted.
        val attachmentStatusAndPosition = AttachmentStatusAndPosition(
            saveAttachmentOnDeviceObservable.awaitSingle(), position
        )
        // postValue may be called from any thread.
        viewModel._saveAttachmentToFileStatusLiveData.postValue(Event(attachmentStatusAndPosition))
    }
}

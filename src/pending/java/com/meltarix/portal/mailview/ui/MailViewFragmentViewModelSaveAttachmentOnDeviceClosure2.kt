/*
 * Awaits one attachment status from a save-to-device observable and posts it, with the
 * attachment's list position, to the view model's save-status live data wrapped in an Event.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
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
        // Suspends until the status arrives; if the observable completes without emitting, this
        // throws and nothing is posted.
        val result = saveAttachmentOnDeviceObservable.awaitSingle()
        viewModel._saveAttachmentToFileStatusLiveData.postValue(Event(AttachmentStatusAndPosition(result, position)))
    }
}

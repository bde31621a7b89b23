/*
 * Loads a mail's RFC headers through the module adapter on the view-model scope and publishes them
 * as a list of key/value rows, or posts a one-shot error event when loading fails. Only one
 * download is kept at a time: each new load cancels the previous job, and clearing the view model
 * cancels any pending one. Closing the header layer sends a tracking pixel with a tap interaction
 * and, when the mail is found, its message info.
 */
package com.meltarix.portal.mailview.mailheader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RfcHeaderFragmentViewModel(private val moduleAdapter: MailViewModuleAdapter) : ViewModel() {

    private var headerDownloadJob: Job? = null

    val headersMapLiveData = MutableLiveData<List<RfcHeader>>()
    val errorMessageLiveData = MutableLiveData<Event<Any>>()

    fun loadHeaders(mailId: Long, accountId: Long) {
        // Cancelling first stops a slower earlier request from posting its headers over those of a
        // newer one.
        headerDownloadJob?.cancel()
        headerDownloadJob = viewModelScope.launch {
            try {
                val headersMap = moduleAdapter.getDownloadMessageRfcHeaders(accountId, mailId)
                // Map entries are copied in iteration order; a header sent several times shows its
                // values one per line. An empty map posts an empty list.
                val headers = ArrayList<RfcHeader>(headersMap.size)
                headersMap.entries.forEach { rfcHeader -> headers.add(RfcHeader(rfcHeader.key, rfcHeader.value.joinToString("\n"))) }
                headersMapLiveData.postValue(headers)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the job end quietly when a new load or onCleared
                // cancels it, instead of showing an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // The event carries no data; its arrival alone signals the failure to observers.
                errorMessageLiveData.postValue(Event(Any()))
                Timber.e(e, "Error loading message rfc headers")
            }
        }
    }

    override fun onCleared() {
        headerDownloadJob?.cancel()
    }

    /**
     * Returns the launched Job so callers can wait on or cancel the submission; listOfNotNull
     * drops the mail info when getMail returns null, leaving only the interaction.
     */
    fun trackCloseRfcLayer(tracker: Tracker, accountId: Long, mailId: Long): Job =
        viewModelScope.launch {
            tracker.submitPixel(
                accountId,
                MailViewTrackerSections.MAILVIEW_RFC_HEADERS_DIALOG_CLOSE,
                "",
                listOfNotNull<AdditionalTracking2Info>(
                    UserInteractionInfo("layer.rfc.close", null, null, null, null, "tap", null, null, null, null),
                    moduleAdapter.getMail(mailId)?.toMailMessageInfo()
                ),
            )
        }
}

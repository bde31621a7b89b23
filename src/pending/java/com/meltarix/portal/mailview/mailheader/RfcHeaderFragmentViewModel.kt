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
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RfcHeaderFragmentViewModel(private val moduleAdapter: MailViewModuleAdapter) : ViewModel() {

    private var headerDownloadDisposable: Disposable? = null

    val headersMapLiveData = MutableLiveData<List<RfcHeader>>()
    val errorMessageLiveData = MutableLiveData<Event<Any>>()

    fun loadHeaders(mailId: Long, accountId: Long) {
        val downloadMessageRfcHeadersCommand =
            moduleAdapter.getDownloadMessageRfcHeadersCommand(accountId, mailId)

        // Only the latest subscription is kept; calling again without disposing leaves the earlier
        // one running until it completes.
        headerDownloadDisposable = downloadMessageRfcHeadersCommand.subscribe({
            // Map entries are copied in iteration order into a list sized up front; an empty map
            // posts an empty list.
            val headers = ArrayList<RfcHeader>(it.size)
            it.entries.forEach { rfcHeader -> headers.add(RfcHeader(rfcHeader.key, rfcHeader.value)) }
            // postValue is used because the callback may not run on the main thread.
            headersMapLiveData.postValue(headers)
        }, {
            // The event carries no payload, only a one-shot signal that loading failed.
            errorMessageLiveData.postValue(Event(Any()))
            Timber.e(it, "Error loading message rfc headers")
        })
    }

    override fun onCleared() {
        // Drops a pending download so its callbacks no longer post to LiveData after the owner is
        // gone.
        headerDownloadDisposable?.dispose()
    }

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

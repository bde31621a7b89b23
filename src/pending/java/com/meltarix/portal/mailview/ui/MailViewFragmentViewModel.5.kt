package com.meltarix.portal.mailview.ui

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.viewitem.LoadingViewItem
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class MailViewFragmentViewModel(
    val mailId: Long,
    private val moduleAdapter: MailViewModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    var currentMail: Mail? = null
        private set
    private var inlineAttachmentsLoaded = false
    private var loadedBody = false
    private var previewErrorShown = false
    private var showExternalContentForMail = false
    private val _messageLiveData = SingleLiveData<Int>()
    private val _mailBodyItem = MutableLiveData<MailBodyItem>()
    private val _loadExternalContentView = MutableLiveData<Int>()
    private val _loadingViewLiveData = MutableLiveData<LoadingViewItem>()
    private val _attachmentsLiveData = MutableLiveData<List<MailViewAttachmentListItemRepresentation>>()
    private val bodyDownloadRunning = AtomicBoolean(false)

    /**
     * Set the showExternalContentForMail flag to "true"
     * Hide the loadExternalContent overlay.
     */
    fun setLoadExternalContentForMail() {
        // The flag and the hidden overlay take effect at once on the calling thread, while the
        // persisted setting is written on the background dispatcher; this throws if currentMail is
        // still null.
        showExternalContentForMail = true
        _loadExternalContentView.value = View.GONE
        safeLaunch(context = backgroundDispatcher) {
            moduleAdapter.setShowPicturesForMail(currentMail!!.id, true)
        }
    }

    /**
     * Reloads the current mail and its attachments.
     */
    private fun reloadMail() {
        Timber.d("Reload mail %s", currentMail!!.id)
        safeLaunch(block = {
            val mail = moduleAdapter.getMail(currentMail!!.id)
            this@MailViewFragmentViewModel.initMail(mail)
            loadAttachments()
        })
    }

    /**
     * Downloads the inline attachments once and reloads the mail when all of them are downloaded.
     */
    fun triggerInlineAttachmentDownload() {
        // Guarded by the flag, so after a successful completion further calls do nothing; after an
        // error the flag stays false and a new call retries.
        if (!inlineAttachmentsLoaded) {
            safeLaunch {
                moduleAdapter.downloadInlineAttachments(currentMail!!.id,
                    observerOnNext = { image ->
                        if (image.isPresent) {
                            Timber.d("Downloaded attachment %s", image.value.cid)
                        }
                    },
                    completion = {
                        loadedBody = false
                        inlineAttachmentsLoaded = true
                        reloadMail()
                    },
                    onError = {
                        _messageLiveData.postValue(R.string.mailview_inline_attachments_download_failed)
                    })
            }
        }
    }

    private fun loadMailBody(mail: Mail) {
        if (!loadedBody) {
            Timber.d("Loading mail body for id: %s ", mail.id)
            val bodyMessageState = mail.bodyDownloaded
            when (bodyMessageState) {
                // These states display the full mail; loadedBody is set only after display, so a
                // later call does not render the body twice.
                1, 2, 5, 4 -> {
                    displayMail(mail)
                    loadedBody = true
                    Timber.d("Loaded mail body for id: %s ", mail.id)
                }
                // State 0 hides the loading view and posts an empty body item carrying the state;
                // it still counts as loaded.
                0 -> {
                    _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
                    _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded!!))
                    loadedBody = true
                    Timber.d("Loaded mail body for id: %s ", mail.id)
                }
                // State 3 posts the in-progress state but leaves loadedBody false, so a later call
                // (for example after downloadEmailBody) can still render the finished body.
                3 -> {
                    _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded!!))
                    // no further setup needed
                    Timber.d("Still downloading mail body for id: %s ", mail.id)
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun loadAttachments() {
        val mailAttachments = moduleAdapter.getAttachments(mailId)
        // Inline attachments are shown inside the body, so only the others go to the attachment
        // list.
        val filterNotInlineAttachments = mailAttachments.filter { !it.inline }
        val convertedAttachments =
            MailViewAttachmentListItemRepresentation.Converter.fromAttachmentList(filterNotInlineAttachments)
        _attachmentsLiveData.postValue(convertedAttachments.toMutableList())
    }

    @VisibleForTesting
    internal suspend fun downloadEmailBody() {
        // Only the first caller flips the flag to true and proceeds; concurrent or repeated calls
        // return at once, so at most one body download runs per ViewModel at a time.
        synchronized(bodyDownloadRunning) {
            if (bodyDownloadRunning.getAndSet(true)) return
        }
        // show loading view only while the body is not loaded yet
        if (!loadedBody) {
            _loadingViewLiveData.postValue(LoadingViewItem(true, 0))
        }

        Timber.d("Downloading mail body for id: " + currentMail!!.id + " ")
        try {
            val bodyDownloaded = moduleAdapter.downloadMailBody(currentMail!!.id)
            if (bodyDownloaded) {
                Timber.i("Downloaded mail body for id: " + currentMail!!.id + " ")
                loadMailBody(currentMail!!)
            } else {
                showBodyCouldNotBeDownloaded(currentMail)
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Error loading mail body")
            showBodyCouldNotBeDownloaded(currentMail)
            // The error is logged and the body fallback is posted even on cancellation, but the
            // CancellationException is then rethrown so the coroutine still ends as cancelled.
            if (exception is CancellationException) {
                throw exception
            }
        } finally {
            // Runs on success, failure and cancellation alike, so the flag is always released and
            // a later call can download again.
            Timber.d("downloadEmailBody ended for: ${currentMail!!.id}")
            // precondition: the postValue()'s of loadingViewLiveData and the bodyLiveData have to be emitted before.
            bodyDownloadRunning.set(false)
        }
    }

    @VisibleForTesting
    fun showBodyCouldNotBeDownloaded(currentMail: Mail?) {
        if (currentMail != null) {
            fetchTextBodyAndSetMailBodyItem(currentMail)
        } else {
            // With no mail to fall back on, the item carries state 4 and no content.
            _mailBodyItem.postValue(MailBodyItem(null, null, 4))
        }

        // The error message depends on the network state; the preview message is shown only once.
        if (hasActiveNetworkConnection()) {
            _messageLiveData.postValue(R.string.error_mail_body_loading)
        } else if (!previewErrorShown) {
            // Offline, the preview notice is posted once per ViewModel; online, the loading error
            // is posted every time.
            previewErrorShown = true
            _messageLiveData.postValue(R.string.error_mail_body_preview_shown)
        }
        // Always hides the loading view, including after a failed download.
        _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
    }
}

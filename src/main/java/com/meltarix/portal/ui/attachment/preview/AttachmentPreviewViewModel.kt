/*
 * Backs an attachment preview screen. It loads a thumbnail, downloads the attachment to open,
 * share or save on the device, asks the repository for a cloud upload URI, and downloads either
 * the PDF itself or a server-made PDF preview into a PdfPagesRenderer. Results reach the UI only
 * through the LiveData fields, each wrapped in Event, and failures post a string resource id to
 * errorMessageLiveData, often along with a fallback-icon signal. The caller must assign attachment
 * before calling any method that reads it. RxJava subscriptions go into one CompositeDisposable,
 * coroutine work runs in viewModelScope, and both are torn down in onCleared.
 */
package com.meltarix.portal.ui.attachment.preview

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.cloud.SmartDriveCredentials
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.AttachmentTypeNotSupportedException
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.R as MailListR
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class AttachmentPreviewViewModel(
        private val commandFactory: CommandFactory,
        private val tokenizedAttachmentUriCreator: TokenizedAttachmentUriCreator,
        private val connectivityManagerWrapper: ConnectivityManagerWrapper,
        private val attachmentRepository: AttachmentRepository,
        val pdfPagesRenderer: PdfPagesRenderer,
        private val saveAttachmentToFile: SaveAttachmentToFile
) : ViewModel() {

    val attachmentThumbnailUri = MutableLiveData<Uri>()
    /**
     * Carries either an open or a share request, both built in downloadAttachment from the
     * tokenized URI.
     */
    val attachmentUserEvent = MutableLiveData<Event<AttachmentEvent>>()
    val attachmentDownloadSuccess = MutableLiveData<Event<AttachmentStatusWrapper>>()
    val attachmentSaveToCloudEvent = MutableLiveData<Event<AttachmentSaveToCloudEvent>>()
    val errorMessageLiveData = MutableLiveData<Event<Int>>()
    /**
     * Only the firing of this event matters, so a throwaway Any() is its payload.
     */
    val showFallbackIconLiveData = MutableLiveData<Event<Any>>()
    /**
     * Emits the renderer only after loadPdfFile has returned, so observers receive it with the
     * file already loaded.
     */
    val pdfAttachmentDownloadedToCache = MutableLiveData<Event<PdfPagesRenderer>>()

    /**
     * Holds every Rx subscription so that onCleared can stop all of them with one call.
     */
    private val disposable = CompositeDisposable()

    /**
     * Besides being read, it is changed here: the download and upload methods set its action
     * before they start.
     */
    lateinit var attachment: Attachment

    lateinit var pdfPassword: String

    /**
     * The factory may return no command; add then drops the null and nothing is posted. An empty
     * success result posts nothing either.
     */
    fun getAttachmentThumbnailUri() {
        add(disposable,
                commandFactory
                        .createDownloadAttachmentThumbnailCommand(attachment, 0, 0)
                        ?.subscribe(
                                { it.ifPresent(this::postAttachmentThumbnailUri) },
                                {
                                    // Unsupported types only switch to the fallback icon, a
                                    // missing network also shows the no-connection toast, and any
                                    // other error is logged without any UI signal.
                                    if (it is AttachmentTypeNotSupportedException) {
                                        Timber.d(it, "Could not get thumbnail for attachment %s", attachment)
                                        showFallbackIconLiveData.postValue(Event(Any()))
                                    } else if (it is NoNetworkCommandException) {
                                        Timber.d(it, "Could not get thumbnail for attachment %s because of network issues", attachment)
                                        showFallbackIconLiveData.postValue(Event(Any()))
                                        errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
                                    } else {
                                        Timber.d(it, "No thumbnail available!")
                                    }
                                }
                        )
        )
    }

    fun openAttachment() {
        downloadAttachment(false)
    }

    fun shareAttachment() {
        downloadAttachment(true)
    }

    /**
     * Offline, only the toast is posted and attachment.action stays unchanged. Online, action is
     * set before the command is created, so it is already in place when the factory receives the
     * attachment.
     */
    private fun downloadAttachment(share: Boolean) {
        if (connectivityManagerWrapper.isConnectedToInternet()) {
            attachment.action = 1
            add(disposable,
                    commandFactory
                            .createDownloadAttachmentCommand(attachment)
                            ?.subscribe(
                                    {
                                        it.ifPresent { downloadedAttachment ->
                                            val uri = tokenizedAttachmentUriCreator.provideTokenizedUri(downloadedAttachment)
                                            attachmentUserEvent.value = if (share) {
                                                Event(AttachmentShareEvent(uri, attachment.contentType, attachment.name))
                                            } else {
                                                Event(AttachmentOpenEvent(uri, attachment.contentType))
                                            }
                                        }
                                    },
                                    { Timber.e(it, "Error downloading attachment") }
                            )
            )
        } else {
            errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
        }
    }

    private fun postAttachmentThumbnailUri(value: Uri?) {
        attachmentThumbnailUri.value = value
    }

    /**
     * Disposing first stops pending callbacks from posting into a cleared view model. Renderer
     * release runs in GlobalScope on the main dispatcher because viewModelScope is already
     * cancelled once the view model is cleared.
     */
    override fun onCleared() {
        disposable.dispose()
        GlobalScope.launch(Dispatchers.Main) {
            pdfPagesRenderer.releaseResources()
        }
    }

    /**
     * Order matters: connectivity, then action = 6, then the temporary-URI check, so action is
     * already set even when that check returns early. A missing account or a null attachmentUri
     * ends the call silently. A null uuid, androidAccount or endpoint throws from requireNonNull
     * in the caller's thread.
     */
    fun saveOnSmartDrive() {
        if (connectivityManagerWrapper.isConnectedToInternet()) {
            attachment.action = 6
            if (attachment.temporaryUriFactoryUri.isNullOrEmpty()) {
                Timber.w(
                        "Cannot upload attachment to SD, because attachment.androidStoreData is null or empty: %s",
                        attachment.name)
                errorMessageLiveData.postValue(Event(R.string.tus_upload_error_cant_extract_temp_url))
                return
            }

            val storageAccount = ComponentProvider.getApplicationComponent()
                    .preferences
                    .getAccount(attachment.accountId)
            storageAccount?.let {
                val credentials = SmartDriveCredentials(
                        Objects.requireNonNull(storageAccount.uuid),
                        Objects.requireNonNull(storageAccount.androidAccount),
                        Objects.requireNonNull(storageAccount.mobileContextEndpoint))
                attachment.attachmentUri?.let {
                    disposable.add(
                            attachmentRepository
                                    .getSaveToCloudObservable(attachment.mailId, it, attachment.accountId)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                            { uri ->
                                                attachmentSaveToCloudEvent.postValue(Event(
                                                        AttachmentSaveToCloudEvent(
                                                                credentials,
                                                                attachment.name,
                                                                attachment.id,
                                                                Objects.requireNonNull(uri))
                                                ))
                                            },
                                            { handleErrorDuringRequestingCloudUploadUri(it) }
                                    )
                    )
                }
            }
        } else {
            errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
        }
    }

    /**
     * Every upload-URI failure maps to the same generic transfer error, whatever its cause.
     */
    private fun handleErrorDuringRequestingCloudUploadUri(throwable: Throwable) {
        Timber.e(throwable, "Error while uploading attachment to cloud")
        errorMessageLiveData.postValue(Event(R.string.tus_upload_error_transfer_general))
    }

    /**
     * Unlike startPdfDownload, this checks connectivity on the calling thread before subscribing.
     * The download is keyed by attachment.attachmentId, not attachment.id.
     */
    fun startAttachmentDownloadCommand() {
        if (connectivityManagerWrapper.isConnectedToInternet()) {
            attachment.action = 3
            disposable.add(saveAttachmentToFile
                    .getSaveAttachmentOnDeviceObservable(attachment.attachmentId)
                    .subscribe(
                            {
                                Timber.d("success %s", it)
                                attachmentDownloadSuccess.postValue(Event(it!!))
                            },
                            {
                                Timber.w(it, "could'nt download attachment")
                                errorMessageLiveData.postValue(Event(R.string.msgAttachmentsCouldNotBeLoaded))
                            }
                    )
            )
        } else {
            errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
        }
    }

    /**
     * Bridges the nullable commands from CommandFactory, which CompositeDisposable.add would not
     * accept.
     */
    private fun add(compositeDisposable: CompositeDisposable, disposable: Disposable?) {
        disposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * A case-insensitive substring test, so "image/png" and "IMAGE/JPEG" both return true.
     */
    fun hasThumbnailImage(): Boolean {
        return attachment.contentType.contains("image", true)
    }

    fun isPdf(): Boolean {
        return attachment.contentType.contains("pdf", true)
    }

    fun getContentType(): String {
        return attachment.contentType
    }

    fun isPdfPreviewSupported(): Boolean {
        if (isPdf()) {
            return true
        }

        // The extension is the text after the last dot: "report.docx" gives "docx", while a name
        // without a dot is passed through whole.
        if (attachmentRepository.isPreviewSupported(attachment.name.substringAfterLast("."))) {
            val account = ComponentProvider
                    .getApplicationComponent()
                    .preferences
                    .getAccount(attachment.accountId)

            // Non-PDF previews need a known account whose isEue is false; a missing account or a
            // null isEue gives false.
            return account?.isEue?.not() == true
        }
        return false
    }

    fun startPdfPreviewDownload() {
        // Offline, the fallback icon is shown along with the toast, since no preview can follow.
        if (!connectivityManagerWrapper.isConnectedToInternet()) {
            showFallbackIconLiveData.postValue(Event(Any()))
            errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
            return
        }

        viewModelScope.launch {
            // Suspends until the repository returns a cached file path; null stands for a failed
            // preview download.
            val path = attachmentRepository.downloadAttachmentPdfPreview(attachment.id, attachment.accountId)
            if (path == null) {
                errorMessageLiveData.postValue(Event(R.string.message_pdf_could_not_get_loaded))
                showFallbackIconLiveData.postValue(Event(Any()))
                return@launch
            }

            val file = File(path)
            pdfPagesRenderer.loadPdfFile(file)
            pdfAttachmentDownloadedToCache.postValue(Event(pdfPagesRenderer))
        }
    }

    /**
     * The connectivity check runs inside the coroutine, so the offline events are posted from
     * viewModelScope rather than before launch.
     */
    fun startPdfDownload() {
        viewModelScope.launch {
            if (connectivityManagerWrapper.isConnectedToInternet()) {
                attachment.action = 3
                saveAttachmentToFile.getDownloadAttachmentToCacheFolderObservable(attachment.attachmentId)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map { it!! }
                        .asFlow()
                        .catch {
                            Timber.e(it, "Error downloading pdf attachment")
                            showFallbackIconLiveData.postValue(Event(Any()))
                        }
                        .collect { statusWrapper ->
                            attachmentDownloadSuccess.postValue(Event(statusWrapper))
                        }
            } else {
                showFallbackIconLiveData.postValue(Event(Any()))
                errorMessageLiveData.postValue(Event(MailListR.string.toast_no_connection))
            }
        }
    }
}

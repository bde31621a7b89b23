/*
 * Previews a cloud resource inside a ViewModel. PDFs are rendered from the local cache or
 * downloaded by a background work request, and other supported formats are fetched as a preview
 * file through the preview repository. CollectIdentifiers must be sent before any other event,
 * because every path reads the lateinit accountId and resource. All outcomes go into the state
 * flow, and download progress comes both from the observed work request and from repository
 * Downloading statuses. renderPdf loads a file into pdfRenderer, getPageAt then reads pages from
 * it, and the renderer is closed when the ViewModel is cleared.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus
import com.meltarix.portal.android.onlinestorage.pdfpreview.renderer.PdfPagesRenderer
import com.meltarix.portal.android.onlinestorage.pdfpreview.renderer.PdfStatus
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownload
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer
import java.io.File
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PdfPreviewViewModel(
    context: Context,
    private val workInitializer: ExternalDownloadInitializer,
    private val fileUtil: FileUtilsWrapper,
    private val ioDispatcher: CoroutineContext,
    private val pdfRenderer: PdfPagesRenderer = PdfPagesRenderer(context, ioDispatcher),
    private val oovPreviewRepository: OOVPreviewRepository,
    private val mainScope: CoroutineScope,
    private val onlineStorageAccountManager: OnlineStorageAccountManager
) : ViewModel() {
    /**
     * One id per ViewModel, so the work observer in init and the request enqueued by downloadPdf
     * refer to the same work.
     */
    private val workRequestId: UUID = UUID.randomUUID()

    /**
     * Assigned only by CollectIdentifiers; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountId: AccountId

    lateinit var resource: Resource

    /**
     * Stays Loading until loadFile, download or a repository status replaces it.
     */
    private val _state = MutableStateFlow<PdfPreviewUiState>(PdfPreviewUiState.Loading)

    val state: StateFlow<PdfPreviewUiState> = _state.asStateFlow()

    private val _downloadProgressState: MutableStateFlow<Int> = MutableStateFlow(0)
    val downloadProgressState: StateFlow<Int>
        get() = _downloadProgressState.asStateFlow()

    init {
        // Observation starts at construction, before any work is enqueued, and stateIn seeds the
        // value 0. Because launchIn collects for the whole viewModelScope, the WhileSubscribed
        // timeout never lapses while the ViewModel lives.
        ExternalDownload.workInfoFlow(context, workRequestId)
            .filterWorkInfo()
            .mapWorkInfo()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
            .onEach {
                _downloadProgressState.value = it
            }.launchIn(viewModelScope)
    }

    fun onEvent(event: PdfPreviewEvent) {
        when (event) {
            is PdfPreviewEvent.CollectIdentifiers -> {
                collectIdentifiers(event.accountId, event.resource)
            }

            is PdfPreviewEvent.Download -> {
                download(event.context)
            }

            is PdfPreviewEvent.LoadFile -> {
                loadFile()
            }
        }
    }

    private fun collectIdentifiers(accountId: AccountId, resource: Resource) {
        this.accountId = accountId
        this.resource = resource
    }

    /**
     * The PDF check comes first, so a PDF never takes the preview path. There is no else branch,
     * so a resource that is neither a PDF nor preview-supported makes download do nothing.
     */
    private fun download(context: Context) {
        when {
            MimeUtils.isPdf(resource.mimeType) -> downloadPdf(context)
            oovPreviewRepository.isPreviewSupported(resource.name) -> showPreviewFile()
        }
    }

    /**
     * Same order as download, but unsupported resources end in an Error state here.
     */
    private fun loadFile() {
        when {
            MimeUtils.isPdf(resource.mimeType) -> loadPdfFile()
            oovPreviewRepository.isPreviewSupported(resource.name) -> loadPreviewFile()
            else -> _state.value = PdfPreviewUiState.Error(resource.name)
        }
    }

    private fun loadPdfFile() {
        viewModelScope.launch {
            // Renders only when the cached copy exists; otherwise the not-cached state offers a
            // download.
            if (fileUtil.isFileOnDisk(resource, accountId)) {
                withContext(ioDispatcher) {
                    renderPdf(FileUtils.getCacheFile(accountId, resource))
                }
            } else {
                showNotCachedState()
            }
        }
    }

    private fun loadPreviewFile() {
        viewModelScope.launch {
            // Excluded accounts get a not-cached state with showDownload false, so no download is
            // offered.
            if (!canShowOpenOfficePreview()) {
                showNotCachedState(false, false)
                return@launch
            }

            if (oovPreviewRepository.isFileDownloaded(resource, accountId)) {
                showPreviewFile()
            } else {
                showNotCachedState(true)
            }
        }
    }

    private fun showPreviewFile() {
        // Each call starts a new collector in viewModelScope. Idle maps to Loading, Downloading to
        // DownloadInProgress flagged as a preview file, Error to Error, and Success renders the
        // returned file as a PDF.
        oovPreviewRepository.getPreviewFile(resource, accountId)
            .onEach { downloadStatus ->
                when (downloadStatus) {
                    is DownloadStatus.Idle -> _state.value = PdfPreviewUiState.Loading
                    is DownloadStatus.Downloading -> {
                        _state.update {
                            PdfPreviewUiState.DownloadInProgress(
                                resource.name,
                                true,
                                DigitalStorageFormatter.format(resource.size, decimals = 1).orEmpty(),
                                ThumbnailUtils.buildThumbnailUrl(resource, 1920)
                            )
                        }
                        // A fraction is turned into a truncated percent, e.g. 0.375 * 100 = 37.5
                        // becomes 37.
                        _downloadProgressState.value =
                            (downloadStatus.progress * 100).toInt()
                    }

                    is DownloadStatus.Error -> _state.value = PdfPreviewUiState.Error(resource.name)
                    is DownloadStatus.Success -> renderPdf(downloadStatus.file)
                }
            }.launchIn(viewModelScope)
    }

    private fun downloadPdf(context: Context) {
        val targetFile = FileUtils.getCacheFile(accountId, resource)
        // The request reuses workRequestId, so its progress reaches _downloadProgressState through
        // the init observer. A false result, meaning nothing was enqueued, ends in Error.
        val isEnqueued = workInitializer.initialize(
            context,
            workRequestId,
            accountId,
            targetFile,
            resource.parentResourceId,
            resource
        )

        _state.update {
            when {
                isEnqueued -> PdfPreviewUiState.DownloadInProgress(
                    resource.name,
                    false,
                    DigitalStorageFormatter.format(resource.size, decimals = 1).orEmpty(),
                    ThumbnailUtils.buildThumbnailUrl(resource, 1920)
                )

                else -> PdfPreviewUiState.Error(resource.name)
            }
        }
    }

    /**
     * The page count is read only after the renderer reports Loaded. A file or PDF failure both
     * end in the same Error state.
     */
    internal suspend fun renderPdf(file: File) {
        when (pdfRenderer.loadFile(file)) {
            PdfStatus.FileError, PdfStatus.PdfError ->
                _state.update {
                    PdfPreviewUiState.Error(resource.name)
                }
            PdfStatus.Loaded ->
                _state.update {
                    PdfPreviewUiState.Page(pdfRenderer.pageCount())
                }
            PdfStatus.RequiresPassword ->
                _state.update {
                    PdfPreviewUiState.RequiresPassword(resource.name)
                }
        }
    }

    /**
     * The defaults fit the PDF path, which offers a download and is not a preview file.
     */
    private fun showNotCachedState(isPreviewFile: Boolean = false, showDownload: Boolean = true) {
        _state.update {
            PdfPreviewUiState.NoCachedFile(
                resource.name,
                isPreviewFile,
                DigitalStorageFormatter.format(resource.size, decimals = 1).orEmpty(),
                ThumbnailUtils.buildThumbnailUrl(resource, 1920),
                showDownload
            )
        }
    }

    /**
     * When getAccount returns null, null != 3 is true, so the preview stays allowed for an unknown
     * account.
     */
    private fun canShowOpenOfficePreview(): Boolean {
        // Accounts of brand 3 get no open office preview
        return onlineStorageAccountManager.getAccount(accountId)?.getBrand() != 3
    }

    /**
     * The index goes straight to the renderer, with no check here against the page count.
     */
    suspend fun getPageAt(index: Int) = pdfRenderer.openAt(index)

    override fun onCleared() {
        // viewModelScope is cancelled when the ViewModel is cleared, so closing the renderer is
        // launched on mainScope instead.
        mainScope.launch {
            pdfRenderer.close()
        }
        super.onCleared()
    }
}

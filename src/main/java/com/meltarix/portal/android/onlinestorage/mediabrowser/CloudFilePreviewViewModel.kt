/*
 * Drives a cloud file preview screen. It turns a list of storage resources into preview items,
 * keeps them in a unified preview state holder, and copies the holder's state into a screen
 * StateFlow after each change. Callers set it up with initializeCloud or showEmptyPreview, then
 * pass user actions to onAction. A preview action can return a LoadContent command, and the
 * content loader then calls resolveCloudContent, which reads the shared id-to-resource map and
 * builds image URLs, download URIs or a rendered document. The loader writes the result back into
 * the holder, and the screen state is published again.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.unifiedpreview.HostEvent
import com.meltarix.portal.android.unifiedpreview.model.FailureReason
import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import com.meltarix.portal.android.unifiedpreview.model.PreviewItem
import com.meltarix.portal.android.unifiedpreview.model.PreviewSource
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewCommand
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState
import com.meltarix.portal.android.unifiedpreview.state.UnifiedPreviewContentLoader
import com.meltarix.portal.android.unifiedpreview.state.UnifiedPreviewStateHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class CloudFilePreviewViewModel(
    private val downloadUrlRepository: DownloadUrlRepository,
    private val resourceRepository: ResourceRepository,
    private val oovPreviewRepository: OOVPreviewRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
    private val ioDispatcher: CoroutineContext,
) : ViewModel() {

    /**
     * Filled by setResources and read by resolveCloudContent, which runs on the IO dispatcher, so
     * reads and writes can happen on different threads; an id missing here resolves to a plain
     * Failed content.
     */
    private val resourcesById = ConcurrentHashMap<String, Resource>()
    private val previewStateHolder = UnifiedPreviewStateHolder()
    /**
     * Size used for the lower-resolution image thumbnail. Its default of 1920 equals the size used
     * for the full image, so toImageContent may then get the same URL twice and leave out the
     * separate preview.
     */
    private var previewSize: Int = 1920

    /**
     * Built from the holder's state before any items are set; every later change replaces this
     * value through toScreenState.
     */
    private val _state = MutableStateFlow(toScreenState(previewStateHolder.state.value))
    val state: StateFlow<CloudFilePreviewScreen.State> = _state.asStateFlow()

    /**
     * Declared after _state because the callback writes to it: the resolved content is stored on
     * its item and the screen state is rebuilt from the holder.
     */
    private val cloudContentLoader =
        UnifiedPreviewContentLoader(
            scope = viewModelScope,
            dispatcher = ioDispatcher,
            resolveContent = ::resolveCloudContent,
            onContentResolved = { itemId, content ->
                previewStateHolder.updateItemContent(itemId, content)
                _state.value = toScreenState(previewStateHolder.state.value)
            },
        )

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends; it fails and the event is
     * dropped when the slot is still full and a subscriber has not collected it yet.
     */
    private val _hostEvents = MutableSharedFlow<HostEvent>(replay = 0, extraBufferCapacity = 1)
    val hostEvents: SharedFlow<HostEvent> = _hostEvents.asSharedFlow()

    private fun emitCloudEvent(event: HostEvent) {
        _hostEvents.tryEmit(event)
    }

    fun initializeCloud(
        resources: List<ResourceBasic>,
        cachedPreviewSize: Int,
        initialResourceId: String,
    ) {
        // In-flight resolutions are cancelled first, so content for the previous resource list
        // cannot be written into the new items.
        cloudContentLoader.cancelAll()
        // A non-positive cached size falls back to 1920: for example, 0 gives 1920 and 640 stays
        // 640.
        previewSize = cachedPreviewSize.takeIf { it > 0 } ?: 1920
        setResources(resources, initialResourceId)
    }

    fun onAction(action: CloudFilePreviewScreen.Action) {
        when (action) {
            CloudFilePreviewScreen.Action.Cast -> onCast()
            CloudFilePreviewScreen.Action.ShowInfo -> onShowInfo()
            CloudFilePreviewScreen.Action.Share -> onShare()
            CloudFilePreviewScreen.Action.Delete -> onDelete()
            is CloudFilePreviewScreen.Action.Preview -> onPreviewAction(action.action)
        }
    }

    /**
     * Cancels loads, forgets every resource and publishes a state with no items, so no current
     * resource id remains.
     */
    fun showEmptyPreview() {
        cloudContentLoader.cancelAll()
        resourcesById.clear()
        previewStateHolder.setItems(emptyList())
        _state.value = toScreenState(previewStateHolder.state.value)
    }

    private fun onCast() {
    }

    private fun onShowInfo() {
    }

    private fun onShare() {
    }

    private fun onDelete() {
    }

    private fun onPreviewAction(action: UnifiedPreviewAction) {
        // The holder turns the action into new state and an optional command. The state is
        // published before the command runs, so the UI shows the action's effect before any
        // content loads. LoadContent is the only command handled here.
        val command = previewStateHolder.onAction(action)
        _state.value = toScreenState(previewStateHolder.state.value)
        when (command) {
            is UnifiedPreviewCommand.LoadContent -> cloudContentLoader.load(command.itemId)
            is UnifiedPreviewCommand.OpenExternally,
            is UnifiedPreviewCommand.SubmitPassword,
            null,
            -> Unit
        }
    }

    private fun setResources(
        resources: List<ResourceBasic>,
        initialResourceId: String,
    ) {
        // Cleared before refilling so ids from an earlier list no longer resolve to content.
        resourcesById.clear()
        val items =
            resources.map { resourceBasic ->
                val resource = resourceBasic.toResource()
                // If two resources share an id, the later one wins in the map, but both still
                // appear as items.
                resourcesById[resource.resourceId] = resource
                resource.toPreviewItem()
            }
        // An id that is not found gives -1, which is coerced to 0. For example, with ids [a, b,
        // c], "b" selects index 1 and "x" selects the first item.
        val initialIndex =
            items.indexOfFirst { it.id == initialResourceId }
                .coerceAtLeast(0)
        previewStateHolder.setItems(items, initialIndex)
        _state.value = toScreenState(previewStateHolder.state.value)
    }

    private fun toScreenState(state: UnifiedPreviewState): CloudFilePreviewScreen.State {
        return CloudFilePreviewScreen.State(
            unifiedPreviewState = state,
            currentResourceId = state.currentItem?.id,
        )
    }

    private fun <T> updatePreviewState(update: () -> T): T =
        update().also {
            _state.value = toScreenState(previewStateHolder.state.value)
        }

    /**
     * Switches to the IO dispatcher itself, so it is safe to call from any context. The checks run
     * in order: images, video, audio and PDF are matched by MIME type first, and only the
     * remaining files are tested for document preview support by name.
     */
    internal suspend fun resolveCloudContent(itemId: String): PreviewContent =
        withContext(ioDispatcher) {
            try {
                val resource = resourcesById[itemId] ?: return@withContext PreviewContent.Failed()
                val mimeType = resource.mimeType
                when {
                    MimeUtils.isImage(mimeType) -> resource.toImageContent() ?: PreviewContent.Failed()
                    MimeUtils.isVideo(mimeType) -> resource.toPreviewContentOrFailed { source -> PreviewContent.Video(source) }
                    MimeUtils.isAudio(mimeType) -> resource.toPreviewContentOrFailed { source -> PreviewContent.Audio(source) }
                    MimeUtils.isPdf(mimeType) -> resource.toPreviewContentOrFailed { source -> PreviewContent.Pdf(source) }
                    !oovPreviewRepository.isPreviewSupported(resource.name) -> PreviewContent.Unsupported
                    else -> resource.toDocumentContent()
                }
            } catch (ex: TimeoutCancellationException) {
                PreviewContent.Failed(FailureReason.Unknown)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                PreviewContent.Failed(FailureReason.Unknown)
            }
        }

    private fun Resource.toPreviewContentOrFailed(wrap: (PreviewSource) -> PreviewContent): PreviewContent =
        when (val result = downloadUrlRepository.getDownloadUriForResource(this)) {
            is Result.Success -> wrap(PreviewSource.AndroidUri(result.data))
            is Result.Error -> {
                // Only SmartDriveException errors carry a mappable type; any other error object
                // maps to Unknown.
                val reason = (result.error as? SmartDriveException)?.toFailureReason() ?: FailureReason.Unknown
                PreviewContent.Failed(reason)
            }
        }

    private suspend fun Resource.toDocumentContent(): PreviewContent {
        // With no selected account, no document can be fetched, so the result is ResourceNotFound.
        val accountId = onlineStorageAccountManager.selectedAccountId ?: return PreviewContent.Failed(FailureReason.ResourceNotFound)
        // first skips progress statuses and suspends until a Success or Error arrives. If the flow
        // ends without either one, first throws NoSuchElementException, which resolveCloudContent
        // turns into an Unknown failure.
        return oovPreviewRepository.getPreviewFile(resource = this, accountId = accountId)
            .first { status ->
                status is OOVPreviewRepository.DownloadStatus.Success ||
                    status is OOVPreviewRepository.DownloadStatus.Error
            }
            .let { status ->
                when (status) {
                    is OOVPreviewRepository.DownloadStatus.Success -> PreviewContent.Document(PreviewSource.LocalFile(status.file))
                    is OOVPreviewRepository.DownloadStatus.Error -> PreviewContent.Failed(FailureReason.DocumentRenderFailed)
                    else -> error("Unexpected terminal document preview status: $status")
                }
            }
    }

    private fun SmartDriveException.toFailureReason(): FailureReason =
        when {
            // Specific error types are checked before the general network test, so not-found
            // yields ResourceNotFound whatever isNetworkException says for it.
            type == ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE -> FailureReason.StorageFull
            type == ErrorType.NETWORK_RESPONSE_NOT_FOUND -> FailureReason.ResourceNotFound
            type.isNetworkException() -> FailureReason.NoNetwork
            else -> FailureReason.DownloadFailed
        }

    /**
     * The full image is always requested at 1920. If no URL can be built, this returns null and
     * the caller reports Failed. The preview is left out when its URL is null or equal to the full
     * URL.
     */
    private fun Resource.toImageContent(): PreviewContent.Image? {
        val fullUrl = ThumbnailUtils.buildThumbnailUrl(this, 1920) ?: return null
        val previewUrl = ThumbnailUtils.buildThumbnailUrl(this, previewSize)
        return PreviewContent.Image(
            source = PreviewSource.Url(fullUrl),
            previewSource =
                previewUrl
                    ?.takeIf { it != fullUrl }
                    ?.let(PreviewSource::Url),
        )
    }

    /**
     * The item id is the resourceId, matching the map keys that resolveCloudContent looks up.
     */
    private fun Resource.toPreviewItem(): PreviewItem =
        PreviewItem(
            id = resourceId,
            title = name,
            mimeType = mimeType,
            description = description,
        )
}

/*
 * Handles two kinds of work in the current folder: uploading content shared into the app ("add"),
 * and copying or moving resources into that folder. triggerOperation picks the path from the
 * operation string. Copy and move go through performTargetOperationWithCheck, which rejects the
 * case where source and target are the same. It then either raises a conflict dialog or calls
 * performTargetOperation with a conflict resolution. Progress, hide, conflict and success are
 * published as one-shot SingleLiveData events. onCopyFinished and onMoveFinished close the flow by
 * hiding progress and classifying the error count.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModel
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.CopyOperationPerformer
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.MoveOperationPerformer
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractChildrenOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Passes every dependency through to ExplorerViewModel. It keeps resourceRepository,
 * androidPermissions and applicationContext as private fields for its own upload and copy/move
 * logic.
 */
class TargetOperationViewModel(
    explorerRepository: ExplorerRepository,
    val onlineStorageAccountManager: OnlineStorageAccountManager,
    devicePerformanceIndicator: DevicePerformanceIndicator,
    containerEvents: ContainerEvents,
    folderContentStateMachine: FolderContentStateMachine,
    private val resourceRepository: ResourceRepository,
    transferHelper: TransferHelper,
    private val androidPermissions: AndroidPermissions,
    private val applicationContext: Context,
    resourceOpenerDecider: ResourceOpenerDecider,
    developerPreferences: DeveloperPreferences,
    internal val sendTextIntentHelper: SendTextIntentHelper,
    hostApi: HostApi,
    ioDispatcher: CoroutineContext
) : ExplorerViewModel(
    explorerRepository = explorerRepository,
    onlineStorageAccountManager = onlineStorageAccountManager,
    devicePerformanceIndicator = devicePerformanceIndicator,
    containerEvents = containerEvents,
    folderContentStateMachine = folderContentStateMachine,
    resourceRepository = resourceRepository,
    transferHelper = transferHelper,
    androidPermissions = androidPermissions,
    applicationContext = applicationContext,
    resourceOpenerDecider = resourceOpenerDecider,
    developerPreferences = developerPreferences,
    hostApi = hostApi,
    ioDispatcher = ioDispatcher
) {
    /**
     * Set at the start of performTargetOperation, before the repository call, so progress is shown
     * while the operation runs.
     */
    private val _showProgressDialog = SingleLiveData<ProgressDetail>()
    val showProgressDialogLiveData: LiveData<ProgressDetail> get() { return _showProgressDialog }

    /**
     * Fired when performTargetOperation catches a SmartDriveException and when
     * processCopyOrMoveOpResults runs. A successful performTargetOperation does not fire it by
     * itself.
     */
    private val _hideProgressDialog = SingleLiveData<Unit>()
    val hideProgressDialogLiveData: LiveData<Unit> get() { return _hideProgressDialog }

    /**
     * Emitted only when autoRename is off and the repository reports at least one conflicting
     * name. The ConflictDetail keeps the ProgressDetail, so performTargetOperation can later be
     * called with it and a chosen resolution.
     */
    private val _conflictResolutionDialog = SingleLiveData<ConflictDetail>()
    val conflictResolutionDialogLiveData: LiveData<ConflictDetail> get() { return _conflictResolutionDialog }

    /**
     * Read-only view of the inherited resourcePath.
     */
    val resourcePathLiveData: LiveData<String> = resourcePath

    /**
     * Emitted only when the finished operation reports exactly zero multipart errors.
     */
    private val _opSuccessfulCallback = SingleLiveData<AbstractChildrenOperation<*>>()
    val opSuccessfulCallbackLiveData:  LiveData<AbstractChildrenOperation<*>> get() { return _opSuccessfulCallback}


    /**
     * Does nothing unless performConnectionStateCheckAndShowSnackbar returns true. An unrecognised
     * operation string does nothing. For the copy and move cases, sourceContainer must be non-null
     * or the !! throws. currentResourceId is always the target. "copy_auto_rename" skips conflict
     * counting and resolves with RENAME.
     */
    fun triggerOperation(operation: String, sourceContainer: String?, resources: List<Resource>, sharedFromAnotherApp: Boolean, intent:Intent) {
        if (performConnectionStateCheckAndShowSnackbar()) {
            viewModelScope.launch{
                when (operation) {
                    "add" -> {
                        // Declared var because shared plain text replaces these URIs with the URIs
                        // of the generated file.
                        var intentUris= IntentResolver.getUris(intent)
                        // Shared plain text is written to a file first and that file is uploaded
                        if (isCopiedTextIntent(intent.type,intentUris)) {
                            // Requires a selected account; with none, the !! throws.
                            val fileIntent = sendTextIntentHelper.createFileOutOfTextIntentAndReturnFileIntent(intent,
                                onlineStorageAccountManager.selectedAccountId!!
                            )
                            intentUris = IntentResolver.getUris(fileIntent)
                        }
                        triggerAdd(intentUris, sharedFromAnotherApp)
                    }
                    "copy" -> triggerCopyOrMove(CopyOperationPerformer(sourceContainer!!, currentResourceId, resources), sourceContainer, resources, progressText = R.string.cloud_async_message_cp)
                    "move" -> triggerCopyOrMove(MoveOperationPerformer(sourceContainer!!, currentResourceId, resources), sourceContainer, resources, progressText = R.string.cloud_async_message_move)
                    "copy_auto_rename" -> triggerCopyOrMove(CopyOperationPerformer(sourceContainer!!, currentResourceId, resources), sourceContainer, resources, autoRename = true, progressText = R.string.cloud_async_message_cp)
                }
            }
        }
    }

    /**
     * Example: type "text/plain" with no URIs gives true. The same type with an attached file URI
     * gives false, so that file is uploaded directly.
     */
    @VisibleForTesting
    internal fun isCopiedTextIntent(intentType: String?, fileUris: List<Uri>) =
        intentType == "text/plain" && fileUris.isEmpty()

    /**
     * The default is computed at call time. It is true when the first URI is readable and no URI
     * lies under the MediaStore image or video collections. Example: a single MediaStore image URI
     * makes it false, so the upload then needs the global read permission, or a permission request
     * is raised.
     */
    fun triggerAdd(uris: List<Uri>, sharedFromAnotherApp: Boolean, canProceedForUris: Boolean = hasReadPermissionForUri(uris) && !containsMediaUri(uris)) {
        if (canProceedForUris || androidPermissions.isReadPermissionGranted) {
            // Uploads into the current folder for the selected account; the !! throws if no
            // account is selected.
            uploadDialog.value = UploadPayload(uris, onlineStorageAccountManager.selectedAccountId!!, currentResourceId, true, sharedFromAnotherApp)

        } else {
            requestReadPermission.value = true
        }
    }

    /**
     * Resolves the string resources to text here, so the progress dialog later receives ready
     * strings.
     */
    fun triggerCopyOrMove(
        operationPerformer: GenericTargetOperationPerformer,
        sourceContainer: String?,
        resources: List<Resource>,
        autoRename: Boolean = false,
        @StringRes progressTitle: Int = R.string.cloud_txt_please_wait,
        @StringRes progressText: Int
    ) {
        performTargetOperationWithCheck(
            currentResourceId,
            sourceContainer,
            resources,
            applicationContext.getString(progressTitle),
            applicationContext.getString(progressText),
            operationPerformer,
            autoRename
        )
    }

    /**
     * Runs in viewModelScope. Only SmartDriveException is caught, in which case progress is hidden
     * and the error is published. Other exceptions are not handled here.
     */
    fun performTargetOperation(progressDetail: ProgressDetail, conflictResolution: TargetOperationConflictResolution) {
        viewModelScope.launch {
            try {
                _showProgressDialog.value = progressDetail
                // The repository performs the work through the given performer, applying the
                // conflict resolution.
                progressDetail.operationPerformer.let {
                    resourceRepository.performTargetOperation(it, conflictResolution)
                }
            }  catch (e: SmartDriveException) {
                _hideProgressDialog.call()
                Timber.w(e, "Error in performing the target operation")
                error.value = e
            }
        }
    }

    private fun performTargetOperationWithCheck(
        target: String,
        sourceParentContainer: String?,
        resources: List<Resource>,
        progressTitle: String,
        progressText: String,
        targetOperationPerformer: GenericTargetOperationPerformer,
        autoRename: Boolean
    ) {

        // Moving or copying into the folder the items came from is refused with a snackbar, and
        // nothing else happens.
        if (!StringUtils.areEqual(sourceParentContainer, target)) {
            // With autoRename, conflicts are not counted at all, so the repository is not queried
            // and no dialog appears.
            val numberOfConflictingItems = if (autoRename) {
                0
            } else {
                resourceRepository.getNumberOfConflictingItems(target, resources)
            }
            val progressDetail = ProgressDetail(targetOperationPerformer, progressTitle, progressText)
            // Example: 3 clashing names emit a ConflictDetail with count 3. 0 clashes start the
            // operation at once with NONE, or RENAME when autoRename is set.
            if (numberOfConflictingItems > 0) {
                _conflictResolutionDialog.value = ConflictDetail(progressDetail, numberOfConflictingItems)
            } else {
                performTargetOperation(
                    progressDetail,
                    if (autoRename) TargetOperationConflictResolution.RENAME else TargetOperationConflictResolution.NONE
                )
            }
        } else {
            showSnackBar(R.string.cloud_error_same_source_target_move)
        }
    }

    /**
     * Only the first URI is checked. A null or empty list counts as readable.
     */
    private fun hasReadPermissionForUri(uris: List<Uri>?) =
        uris?.firstOrNull()?.let { FileUtils.hasPermissionToReadUri(applicationContext, it) } ?: true

    /**
     * A null list counts as containing no media URI.
     */
    private fun containsMediaUri(uris: List<Uri>?) =
        uris?.any { isMediaUri(it) } ?: false

    private fun isMediaUri(uri: Uri?): Boolean {
        if (uri != null) {
            val uriString = uri.toString()
            // Prefix matching also covers single-item URIs that extend these collection URIs with
            // an id segment.
            val mediaExternalContentUriString = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoExternalContentUriString = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()

            return uriString.startsWith(mediaExternalContentUriString) ||
                uriString.startsWith(videoExternalContentUriString)
        }

        return false
    }

    internal fun onCopyFinished(copyOp: CopyResourcesOperation) {
        processCopyOrMoveOpResults(copyOp)
    }

    fun onMoveFinished(moveOp: MoveResourcesOperation) {
        processCopyOrMoveOpResults(moveOp)
    }

    /**
     * Hides progress first in every branch. A null result is treated as an empty map before
     * counting errors.
     */
    private fun <PR : ResponsePartialInfoCompact?> processCopyOrMoveOpResults(operation: AbstractChildrenOperation<PR>) {
        _hideProgressDialog.call()
        val result = operation.result ?: emptyMap()
        val errorCount = operation.countMultipartErrors(result)
        // Zero errors gives the success event, a positive count shows the item-name error, and a
        // negative count shows a generic error and reports a handled crash.
        if (errorCount == 0) {
            _opSuccessfulCallback.value = operation
        } else if (errorCount > 0) {
            showSnackBar(R.string.cloud_error_item_name)
        } else {
            showSnackBar(R.string.cloud_error_http_generic)
            val exception = RuntimeException("Error count for copy/move operation is negative")
            CrashInfo.submitHandledCrash(exception)
        }
    }

    /**
     * Overrides the base property with the value given to this constructor.
     */
    override val devicePerformanceIndicator: DevicePerformanceIndicator = devicePerformanceIndicator

    /**
     * Tag that separates this view model's dialog events from those of other explorer screens.
     */
    override val dialogEventBusTag: String = DIALOG_EVENT_BUS_TAG_TARGET_OPERATION

    companion object {
        private const val DIALOG_EVENT_BUS_TAG_TARGET_OPERATION = "EXPLORER_NAME_DIALOG_EVENT_BUS_TAG_TARGET_OPERATION"
    }

}

/*
 * Specializes the shared explorer view model for the trash view. It supplies a trash navigation
 * root, listens for confirmations from the empty-trash dialog, and runs deletions through
 * ResourceRepository. Both deletion paths run in viewModelScope and call QuotaUploadRestarter
 * after a successful deletion. On an exception they log it and store it in the inherited error
 * holder. The empty-trash listener exists only once startObservation has run. The remaining
 * methods only forward tap, icon and menu-exposure events to CloudAnalyticsHelper, tagged with the
 * trash tab and the current fileViewMode.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModel
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManager
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import io.reactivex.BackpressureStrategy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * Most dependencies go straight to ExplorerViewModel (ioDispatcher is passed last there). The five
 * held as private properties are the ones this subclass uses itself.
 */
class TrashViewModel(
    explorerRepository: ExplorerRepository,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    override val devicePerformanceIndicator: DevicePerformanceIndicator,
    private val containerEvents: ContainerEvents,
    folderContentStateMachine: FolderContentStateMachine,
    private val resourceRepository: ResourceRepository,
    transferHelper: TransferHelper,
    androidPermissions: AndroidPermissions,
    private val appContext: Context,
    resourceOpenerDecider: ResourceOpenerDecider,
    ioDispatcher: CoroutineContext,
    private val quotaUploadRestarter: QuotaUploadRestarter,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi
) : ExplorerViewModel(
    explorerRepository,
    onlineStorageAccountManager,
    devicePerformanceIndicator,
    containerEvents,
    folderContentStateMachine,
    resourceRepository,
    transferHelper,
    androidPermissions,
    appContext,
    resourceOpenerDecider,
    developerPreferences,
    hostApi,
    ioDispatcher
) {

    /**
     * This is a different string from EXPLORER_EMPTY_TRASH_CONFIRMATION_EVENT_TAG, which keys only
     * the empty-trash confirmation stream.
     */
    override val dialogEventBusTag: String = "EXPLORER_NAME_DIALOG_EVENT_BUS_TAG_TRASH"


    /**
     * Passes the saved args together with a new trash segment titled by the localized drawer-menu
     * string.
     */
    override fun getNavigationManager(args: Bundle?): NavigationManager {
        return NavigationManagerFactory.restoreOrCreate(
            args,
            NavigationManagerFactory.createTrashSegment(appContext.getString(R.string.cloud_drawer_menu_trash))
        )
    }

    /**
     * Base observation is started first, and the listener runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    override fun startObservation() {
        super.startObservation()
        viewModelScope.launch { observeEmptyTrashConfirmationDialog() }
    }

    /**
     * The Rx stream is bridged to a Flow, and LATEST keeps only the newest event while an
     * emptyTrash call is still running. An upstream error is logged by catch, which then completes
     * the flow, so later dialog results go unseen until startObservation runs again.
     */
    private suspend fun observeEmptyTrashConfirmationDialog() {
        containerEvents
            .emptyTrashObservable(EXPLORER_EMPTY_TRASH_CONFIRMATION_EVENT_TAG)
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .catch { throwable ->
                Timber.e(throwable)
            }
            .collect { confirmationDialogEvent ->
                if (confirmationDialogEvent == ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED) {
                    // Catching here, per event, keeps the collection alive after a failed
                    // emptyTrash call.
                    try {
                        val deletionRequired = resourceRepository.emptyTrash()
                        // A false result skips both the snackbar and the re-upload trigger.
                        if (deletionRequired) {
                            showSnackBar(R.string.cloud_message_empty_trash)
                            quotaUploadRestarter.triggerPendingReupload()
                        }
                    } catch (exp: Exception) {
                        Timber.w(exp, "Error while clearing trash")
                        // The failure is surfaced through the inherited error holder instead of
                        // being rethrown into the collector.
                        error.value = exp
                    }
                }
            }
    }

    /**
     * Unlike empty-trash, this path shows no snackbar and triggers re-upload whenever
     * deleteFromTrash returns without throwing.
     */
    fun onActionDeleteFromTrash(selectedResources: Set<Resource>) {
        viewModelScope.launch {
            try {
                resourceRepository.deleteFromTrash(selectedResources)
                quotaUploadRestarter.triggerPendingReupload()
            } catch (exp: Exception) {
                Timber.w(exp, "Error in deleting resource from trash")
                error.value = exp
            }
        }
    }

    /**
     * This only records analytics: a Move action with a fixed toolbar component path.
     */
    fun onActionMoveToFolder(selectedResources: Set<Resource>) {
        onTapIconUserActionTrash(
            selectedResources,
            AnalyticsUserActionType.Move,
            "toolbar.movetofolder-icon"
        )
    }

    /**
     * Logs one resource; the component path comes from the resource itself via componentPathFor.
     */
    fun onTapItemUserActionTrash(
        resource: Resource,
        userActionType: AnalyticsUserActionType
    ) {
        cloudTrackerHelper.logItemTapUserAction(
            cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource)),
            SmartDriveScreen.State.Tab.TrashTab,
            fileViewMode,
            userActionType,
            cloudTrackerHelper.componentPathFor(resource)
        )
    }

    /**
     * The caller supplies the component path, as onActionMoveToFolder does with
     * "toolbar.movetofolder-icon".
     */
    fun onTapIconUserActionTrash(
        resources: Set<Resource>,
        userActionType: AnalyticsUserActionType,
        componentPath: String
    ) {
        cloudTrackerHelper.logItemTapUserAction(
            cloudTrackerHelper.createAffectedFilesFromResource(resources),
            SmartDriveScreen.State.Tab.TrashTab,
            fileViewMode,
            userActionType,
            componentPath
        )
    }

    /**
     * Records that the more-options menu was shown for a single resource.
     */
    fun onOptionsMenuExposeTrash(resource: Resource) {
        cloudTrackerHelper.logItemExpose(
            cloudTrackerHelper.createAffectedFilesFromResource(setOf(resource)),
            SmartDriveScreen.State.Tab.TrashTab,
            fileViewMode,
            "more-options-menu"
        )
    }

    /**
     * The dialog that emits the empty-trash result must use this same tag, or
     * observeEmptyTrashConfirmationDialog never receives it.
     */
    companion object {
        const val EXPLORER_EMPTY_TRASH_CONFIRMATION_EVENT_TAG =
            "EXPLORER_EMPTY_TRASH_CONFIRMATION_TAG"
    }
}

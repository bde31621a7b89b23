package com.meltarix.portal.android.onlinestorage.homescreen

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Screen contract: immutable State, one-shot Event outputs and user or lifecycle Action inputs
 * exchanged with the screen's state holder.
 */
object SmartDriveScreen {

    /**
     * The trigger flags are one-shot signals; each stays true until the matching On...Handled
     * action is sent, so the same change is not handled twice.
     */
    data class State(
        val currentTabIndex: Int,
        val tabs: ImmutableList<Tab>,
        val tabsData: ImmutableMap<Int, TabData>,
        val cloudState: CloudState,
        val tabSelectedTrigger: Boolean = false,
        val tabUnselectedTrigger: Boolean = false,
        val tabReselectedTrigger: Boolean = false,
        val showMissingBackupFoldersDialog: Boolean = false,
        val showPhotoRemindersOptInDialog: Boolean = false,
        val isNewTimelineEnabled: Boolean? = null
    ) {

        enum class CloudState {
            CLOUD,
            CLOUD_NOT_SUPPORTED
        }

        enum class Tab {
            AllFilesTab,
            TimelineTab,
            SharesTab,
            TrashTab
        }

        /**
         * Per-tab UI settings, stored in tabsData under the tab's index; a tab without an entry
         * falls back to these defaults.
         */
        data class TabData(
            val topAppBarState: TopAppBarState? = null,
            val fabState: FabState = FabState.hiddenWithBottomPadding,
            val arguments: Bundle = bundleOf()
        )

        companion object {
            /**
             * Starting value before any tab is known: currentTabIndex -1 points at no entry of the
             * empty tab list, and isNewTimelineEnabled stays null until it is determined.
             */
            val Initial = State(
                currentTabIndex = -1,
                tabs = persistentListOf(),
                tabsData = persistentMapOf(),
                cloudState = CloudState.CLOUD,
                tabSelectedTrigger = false,
                tabUnselectedTrigger = false,
                tabReselectedTrigger = false,
                showMissingBackupFoldersDialog = false,
                showPhotoRemindersOptInDialog = false,
                isNewTimelineEnabled = null
            )
        }
    }

    sealed interface Event {
        data class LaunchIntent(val intent: Intent) : Event
        data object OpenDrawer : Event
        data object ShowMissingPermissionDialog : Event
        data object OpenPhotoBackupFolderSelection : Event
    }

    sealed interface Action {
        data object OnResume : Action
        data class OnAccountSelected(val hostAccount: HostAccount?) : Action
        data object OnNavigationSelected : Action
        data object OnNavigationUnselected : Action
        data object OnNavigationReselected : Action
        /**
         * tabIndex is a position in tabs, not a Tab value, so it must match the key used in
         * tabsData.
         */
        data class TopAppBarStateUpdated(
            val tabIndex: Int,
            val topAppBarState: TopAppBarState?
        ) : Action
        data class FabStateUpdated(val tabIndex: Int, val fabState: FabState) : Action
        data class OnPagerPageUpdated(val tabIndex: Int) : Action
        data class OnTabClick(val tab: State.Tab) : Action
        data class OnIntentReceived(val intent: Intent) : Action
        data object OnDrawerClosed : Action
        /**
         * Sent after the UI reacts to tabSelectedTrigger, so the flag can be cleared.
         */
        data object OnTabSelectedHandled : Action
        data object OnTabUnselectedHandled : Action
        data object OnTabReselectionHandled : Action
        data class OnOpenAllFilesFolder(val resourceId: String) : Action
        data object OnMissingBackupFolderDialogConfirmed : Action
        data object OnMissingBackupFolderDialogDismissed : Action
        data object OnPhotoRemindersOptInDialogConfirmed : Action
        data object OnPhotoRemindersOptInDialogDismissed : Action
        /**
         * Separate from plain dismissal, so the dialog can be suppressed for later sessions rather
         * than just closed.
         */
        data object OnPhotoRemindersOptInDialogDoNotShowAgain : Action
        data object OnSwitchAccountClick : Action
        data object ResetNavControllerState : Action
    }
}

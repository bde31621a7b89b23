package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModelFactory
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreenViewModelFactory

/**
 * A dependency container for everything related to the smart drive tab.
 *
 * This allows smart drive tab specific dependencies to be grouped and offered to composables further down the tree
 * via a composition local.
 */
class SmartDriveTabDependencyHolder(
    val navController: SmartDriveTabNavController,
    val timelineScreenViewModelFactory: TimelineScreenViewModelFactory,
    val backupDialogViewModelFactory: BackupDialogViewModelFactory,
    val cloudUpsellManager: CloudUpsellManager,
    val anaDispatcher: AnaDispatcher,
)

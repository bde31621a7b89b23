/*
 * Bundles the drawer's view model, host activity access, a lazily obtained mail tracker, the pin
 * lock manager and two click callbacks; the storage details callback receives a URL.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.ui.pinlock.PinLockManager

data class NavigationDrawerParams(
    val viewModel: NavigationDrawerViewModel,
    val hostActivityApi: HostActivityApi,
    val trackerHelper: Lazy<MailModuleTracker>,
    val pinLockManager: PinLockManager,
    val onUpsellPremiumClick: () -> Unit,
    val onMailStorageDetailsClick: (url: String) -> Unit
)

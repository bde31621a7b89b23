/*
 * Spreads an account selection across the host. The fragment at each nav position is told first,
 * then the attention message is cleared and checked again for the currently selected module. For a
 * non-null account, the host's account id is then updated, the permission logic fragment is
 * notified and the consent storage is switched.
 */
package com.meltarix.portal.ui

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper

class HostAccountChangeUseCase(
    private val hostActivityViewModel: HostActivityViewModel,
    private val hostActivity: HostActivity,
    private val permissionPlayOutHelper: PermissionPlayOutHelper
) : AccountUiEvents {

    override fun onAccountSelected(hostAccount: HostAccount?) {
        (hostActivityViewModel.state.value.navItems.indices).forEach { i ->
            hostActivity.getFragmentForPosition(i)?.accountEventListener?.onAccountSelected(
                hostAccount
            )
        }
        // The old message is cleared before the modules are checked again, so a message from the
        // previous account does not stay on screen.
        hostActivityViewModel.clearAttentionMessage()
        hostActivity.moduleForNavPosition(
            hostActivityViewModel.state.value.selectedItemIndex
        )?.let {
            hostActivityViewModel.checkForAttentionMessageInModules(
                hostActivity.moduleManager.orderedEnabledModules,
                hostAccount,
                it.moduleType
            )
        }

        hostAccount?.let {
            // A null selection skips this block and leaves the host's account id as it was.
            hostActivity.accountId = hostActivity.injectedPreferences.getAccount(it.uuid)!!.id

            permissionPlayOutHelper
                .findLogicFragment(hostActivity.supportFragmentManager)?.accountChanged()
            hostActivityViewModel.updateActiveAccountConsentStorage(hostAccount.uuid)
        }
    }
}

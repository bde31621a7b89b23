/*
 * Decides whether the welcome tour's auto-backup page is shown for an account by asking the online
 * storage module, if one is enabled.
 */
package com.meltarix.portal.welcome_tour

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import com.meltarix.portal.modules.ModuleType

@StabilityInferred(parameters = 0)
class AutoBackupPageEligible(
    private val application: MailApplication
) : ScreenEligible {

    override fun isEligible(account: Account2): Boolean {
        // Takes the first ONLINE_STORAGE module in the manager's order; if none is enabled, the
        // page is never eligible.
        val adapter = application.modulesManager.orderedEnabledModules
            .find { it.moduleType == ModuleType.ONLINE_STORAGE }

        return if (adapter == null) {
            false
        } else {
            adapter.moduleApi.isAutoBackupPageEligible(account.getAccountInterfaceJava())
        }
    }
}

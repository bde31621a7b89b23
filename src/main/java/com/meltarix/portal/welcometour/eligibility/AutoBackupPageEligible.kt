/*
 * Decides whether the tour shows the auto backup page for an account. It asks the first enabled
 * online storage module in the modules manager's order, and with no such module the page is not
 * eligible.
 */
package com.meltarix.portal.welcometour.eligibility

import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import com.meltarix.portal.modules.ModuleType

class AutoBackupPageEligible(private val application: MailApplication) :
    ScreenEligible {

    override fun isEligible(account: Account2): Boolean {
        val modulesAdapter = application.modulesManager.orderedEnabledModules
            .find { it.moduleType == ModuleType.ONLINE_STORAGE }
            ?: return false

        return modulesAdapter
            .moduleApi
            .isAutoBackupPageEligible(account.accountInterfaceJava)
    }
}

/*
 * Builds a combined quota from two sources: the mailbox quota of the last entered account, or of
 * the default account when that lookup returns null, and the cloud storage quota of the first
 * enabled online storage module. Either half of the result is null when its source is missing.
 */
package com.meltarix.portal.ucl

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import com.meltarix.portal.modules.ModuleType

class MailQuotaProviderImpl(
    private val preferences: Preferences,
    private val mailApplication: MailApplication
) : QuotaProvider {

    override suspend fun combinedAccountQuota(): CombinedQuota {
        var account = preferences.getAccount(preferences.lastEnteredAccountId)
        if (account == null) {
            account = preferences.defaultAccount
        }
        val mailAccountQuota = account?.mailaccountQuota
        val accountQuota = if (mailAccountQuota != null) {
            // Sizes are passed in bytes, with the current size first and the maximum second.
            CombinedQuota.Quota(
                mailAccountQuota.currentSize.inBytes,
                mailAccountQuota.maxSize.inBytes
            )
        } else null

        val cloudStorageQuota = mailApplication.modulesManager.orderedEnabledModules
            .firstOrNull { it.moduleType == ModuleType.ONLINE_STORAGE }
            ?.getCloudStorageQuota()

        return CombinedQuota(accountQuota, cloudStorageQuota)
    }
}

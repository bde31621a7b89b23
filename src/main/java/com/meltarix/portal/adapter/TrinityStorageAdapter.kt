/*
 * Supplies the maximum mail size for an account by looking the account up in Preferences by its id
 * and reading that account's quota.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter

class TrinityStorageAdapter(private val preferences: Preferences) : StorageAdapter {
    /**
     * An unknown account, a missing quota or a missing limit all give DigitalStorage.ZERO instead
     * of an error.
     */
    override fun getMaxMailSizeInDigitalStorage(accountId: String): DigitalStorage {
        val preferredAccountByUuid: Account? = preferences.getAccount(accountId)
        val mailaccountQuota = preferredAccountByUuid?.mailaccountQuota
        return mailaccountQuota?.maxMailSizeBytes ?: DigitalStorage.ZERO
    }
}

/*
 * Looks up an account by the uuid of an AccountId and wraps it in a personal, DAV or advertisement
 * data store. Each call does a fresh lookup and builds a new store.
 */
package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface

class DataStoreProvider(private val preferencesInterface: PreferencesInterface) {

    companion object {
        private const val ACCOUNT_IS_NOT_AVAILABLE = "Account was null"
    }

    fun getPersonalDataStore(accountId: AccountId): PersonalDataStore {
        val account = requireAccountNotNull(accountId)
        return PersonalDataStore(account)
    }

    fun getDavDataStore(accountId: AccountId): DavDataStore {
        val account = requireAccountNotNull(accountId)
        return DavDataStore(account)
    }

    fun getAdvertisementDataStore(accountId: AccountId): AdvertisementDataStore {
        val account = requireAccountNotNull(accountId)
        return AdvertisementDataStore(account)
    }

    /**
     * Throws IllegalArgumentException with "Account was null" when the preferences hold no account
     * for the uuid, so callers of all three getters must expect that for unknown or removed
     * accounts.
     */
    private fun requireAccountNotNull(accountId: AccountId): AccountInterfaceJava {
        val account = preferencesInterface.getAccount(accountId.uuid)
        requireNotNull(account) {
            ACCOUNT_IS_NOT_AVAILABLE
        }
        return account
    }
}

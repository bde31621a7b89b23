/*
 * Looks up an account by uuid and wraps it in a PersonalDataStore.
 */
package com.meltarix.portal.android.mail.account.data

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface

class PersonalDataStoreProvider(private val preferencesInterface: PreferencesInterface) {
    fun getPersonalDataStore(accountId: AccountId): PersonalDataStore {
        // The return inside let exits the function, so the throw runs only when getAccount gives
        // null.
        preferencesInterface.getAccount(accountId.uuid)?.let {
            return PersonalDataStore(it)
        } ?: throw IllegalStateException("Account isn't available")
    }
}

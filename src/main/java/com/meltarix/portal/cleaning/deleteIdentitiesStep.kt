/*
 * Deletes one account's identities, keyed by account id rather than the uuid that the folder and
 * mail steps use.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun deleteIdentitiesStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.identityRepo.deleteIdentitiesOfAccount(account.id)
}

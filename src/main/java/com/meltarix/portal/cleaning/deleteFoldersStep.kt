/*
 * Deletes one account's folders through the folder repository, keyed by account uuid.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun deleteFoldersStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.folderRepository.deleteFoldersForAccount(account.uuid)
}

/*
 * Deletes one account's virtual folders through their repository, keyed by account uuid.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun deleteVirtualFoldersStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.virtualFolderRepository.deleteAllFoldersForAccount(account.uuid)
}

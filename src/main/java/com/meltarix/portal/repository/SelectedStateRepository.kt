/*
 * Contract for the selected account, folder and mail list, with suspending updates and read-only
 * state flows for observers.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.StateFlow

interface SelectedStateRepository {
    fun restoreState()
    suspend fun updateSelectedAccountAndFolder(accountId: Long, folder: Folder)
    suspend fun updateSelectedAccountId(accountId: Long)
    suspend fun updateMailList(mailList: MailList)
    /**
     * As StateFlows, these give each new collector the current value at once and skip equal
     * consecutive values.
     */
    val selectedAccountId: StateFlow<AccountId>
    val obfuscatedUserIdFlow: StateFlow<String?>
    val selectedFolderFlow: StateFlow<MailList>
    val accountChangeFlow: StateFlow<Pair<Long, Folder>>
    val selectedAccountIdFlow: StateFlow<Long>
}

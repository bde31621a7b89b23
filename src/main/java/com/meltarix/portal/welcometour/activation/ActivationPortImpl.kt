/*
 * Runs the activation step that a welcome tour action asks for, on the injected IO dispatcher, for
 * the most recently entered account. execute maps each action id to a private helper. The helpers
 * return ActionResult.Error for any exception, including a missing last account, instead of
 * throwing.
 */
package com.meltarix.portal.welcometour.activation

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionResult
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort
import com.meltarix.portal.ui.login.MailLoginAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ActivationPortImpl(
    private val mailLoginAdapter: MailLoginAdapter,
    private val accountManager: AccountManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ActivationPort {

    override suspend fun execute(actionId: ActionId): ActionResult {
        return withContext(ioDispatcher) {
            when (actionId) {
                ActionId.NEWS_PUSH_ACTIVATION -> subscribeForNewsPush()
                ActionId.AUTO_BACKUP_ACTIVATION -> enableAutoBackup()
                // Notification permission needs no work here and succeeds at once. Any action id
                // not listed throws instead of returning an error result.
                ActionId.NOTIFICATION_PERMISSION_ACTIVATION -> ActionResult.Success
                else -> throw NotImplementedError("Action $actionId is not implemented in ActivationPortImpl")
            }
        }
    }

    private suspend fun subscribeForNewsPush(): ActionResult {
        return try {
            // The !! turns a missing last account into a NullPointerException, which the catch
            // below returns as an error.
            val lastAccount = accountManager.getLastEnteredAccount()!!
            mailLoginAdapter.subscribeForNewsPush(lastAccount)
            ActionResult.Success
        } catch (ex: Exception) {
            ActionResult.Error(ex)
        }
    }

    private suspend fun enableAutoBackup(): ActionResult {
        return try {
            // Only the account's uuid is passed on here, while the news push path passes the whole
            // account.
            val accountId = accountManager.getLastEnteredAccount()!!.accountId.uuid
            mailLoginAdapter.enableAutoBackup(accountId)
            ActionResult.Success
        } catch (ex: Exception) {
            ActionResult.Error(ex)
        }
    }
}

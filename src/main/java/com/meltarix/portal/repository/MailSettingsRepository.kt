/*
 * Keeps each account's One Inbox flag in step with the mail server's stored setting. Writes go
 * through setOneInboxActive, which records in a DataStore whether the push reached the server.
 * synchronizeIfNecessary throttles by the in-memory lastSync time, then calls
 * synchronizeOneInboxActiveState. That method re-pushes the local value when the last push failed,
 * and otherwise reads the server value and applies it through handleResponse.
 */
package com.meltarix.portal.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.Setting
import com.meltarix.portal.network.SettingsNetworkCommunicator
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import dagger.Lazy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import retrofit2.Response
import timber.log.Timber

class MailSettingsRepository(
    private val mailCommunicatorProvider: Lazy<MailCommunicatorProvider>,
    private val appContext: Context,
    private val preferences: Preferences,
    private val timeRetriever: TimeRetriever,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
) {

    /**
     * Holds the millis of the last server read whose body was applied, keyed by account uuid. It
     * lives only in memory and starts empty, so the first synchronizeIfNecessary per account
     * always runs.
     */
    private val lastSync: MutableMap<String, Long> = mutableMapOf()

    internal val dataStore by lazy { appContext.datastore }

    /**
     * Throws AccountUnavailableException when the uuid has no stored account or the account yields
     * no id; none of the callers in this class catch it.
     */
    private fun getCommunicator(accountUuId: String): SettingsNetworkCommunicator {
        val mailCommunicator = mailCommunicatorProvider.get()
        return preferences.getAccount(accountUuId)?.toAccountId()?.let { accId ->
            mailCommunicator.getSettingsNetworkCommunicator(accId)
        } ?: throw AccountUnavailableException()
    }

    /**
     * Each of the three caught exception types marks the account unsynced, as does a
     * non-successful response. The next synchronizeOneInboxActiveState then re-sends the local
     * value instead of trusting the server's.
     */
    suspend fun setOneInboxActive(accountUuId: String, isOneInboxChosen: Boolean) {
        try {
            val communicator = getCommunicator(accountUuId)
            val response = communicator.postSetting(Setting.OneInboxActive, isOneInboxChosen)
            setSyncSuccessful(accountUuId, response.isSuccessful)
        } catch (requestException: RequestException) {
            setSyncSuccessful(accountUuId, false)
        } catch (loginException: LoginException) {
            setSyncSuccessful(accountUuId, false)
        } catch (securityException: SecurityException) {
            setSyncSuccessful(accountUuId, false)
        }
    }

    @VisibleForTesting
    internal suspend fun synchronizeOneInboxActiveState(account: Account) {
        val localStateIsSynced = wasLastSyncSuccessful(account.uuid)
        // When the last push failed, the local choice wins and is pushed again. This path never
        // touches lastSync.
        if (!localStateIsSynced) {
            setOneInboxActive(account.uuid, account.isOneInboxChosen)
        } else {
            try {
                val communicator = getCommunicator(account.uuid)
                val response = communicator.getSetting(Setting.OneInboxActive)
                if (response.isSuccessful) {
                    handleResponse(response, account)
                } else if (response.code() == 404) {
                    setOneInboxActive(account.uuid, account.isOneInboxChosen)
                }
            } catch (requestException: RequestException) {
                Timber.d("RequestException while synchronizeOneInboxActiveState(${account.uuid}): ${requestException.message}")
            } catch (loginException: LoginException) {
                Timber.d("LoginException while synchronizeOneInboxActiveState(${account.uuid}): ${loginException.message}")
            } catch (securityException: SecurityException) {
                Timber.d("SecurityException while synchronizeOneInboxActiveState(${account.uuid}): ${securityException.message}")
            }
        }
        Timber.d("synchronizeOneInboxActiveState() localStateIsSynced = $localStateIsSynced, isOneInboxChosen = ${account.isOneInboxChosen}")
    }

    /**
     * A null body changes nothing and leaves lastSync as it was, so the next call is not
     * throttled.
     */
    @Suppress("MagicNumber")
    private suspend fun handleResponse(response: Response<Boolean>, account: Account) {
        response.body()?.let {
            val smartInboxPermissionData =
                smartInboxPermissionStore.readPermission(account.uuid, PermissionType.SI_SMART_INBOX)
            // A server value of true is refused unless the smart inbox permission is VALID; a
            // missing permission record counts as not valid. The flag is then forced to false
            // locally and false is pushed back.
            if (smartInboxPermissionData?.state != PermissionStatus.VALID && it) {
                account.isOneInboxChosen = false
                setOneInboxActive(account.uuid, false)
            } else {
                account.isOneInboxChosen = it
            }
            // Uses the server's value, so the account is marked as having used One Inbox even when
            // the flag was just forced off.
            if (it) {
                account.setHasUsedOneInbox()
            }
            lastSync[account.uuid] = timeRetriever.getCurrentTimeMillis()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal suspend fun wasLastSyncSuccessful(accountUuId: String): Boolean {
        // An account counts as synced unless its uuid is in the stored unsynced set. An absent key
        // or empty DataStore therefore reads as synced.
        return !dataStore.data.map { it[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] }.firstOrNull().orEmpty().contains(accountUuId)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal suspend fun synchronizeIfNecessary(
        account: Account,
        onFinished: suspend () -> Unit = {},
    ) {
        val lastSyncForAccount = lastSync[account.uuid] ?: 0L
        // For example, with lastSync at 1000 and now at 1000 + MIN_TIME_BETWEEN_SYNC - 1, the call
        // returns early and onFinished is not invoked.
        if (timeRetriever.getCurrentTimeMillis() - lastSyncForAccount < MIN_TIME_BETWEEN_SYNC) {
            return
        }
        synchronizeOneInboxActiveState(account)
        onFinished()
    }

    internal suspend fun setSyncSuccessful(accountUuId: String, isSuccessful: Boolean) {
        // edit applies the change as one atomic read-modify-write, so concurrent calls for
        // different accounts do not lose each other's entries.
        dataStore.edit { it.setSyncSuccessful(isSuccessful, accountUuId) }
    }
}

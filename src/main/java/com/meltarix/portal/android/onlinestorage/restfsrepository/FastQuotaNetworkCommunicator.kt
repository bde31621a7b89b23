/*
 * Fetches the fast-quota info of an online-storage account over REST. getFastQuota looks up the
 * account by id and reuses its SmartDrive login session. It then hands the request to the
 * inherited executeNetworkCall on the injected IO dispatcher and wraps every outcome in a Result.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import com.meltarix.portal.android.onlinestorage.restfsrepository.restinterface.FastQuotaRestInterface
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

/**
 * FastQuota network communicator used for fetching the fast quota information of an online-storage account.
 *
 * GetFastQuota - Fetches the fast quota information from the service; yields null when the response is not successful.
 */
class FastQuotaNetworkCommunicator(
    appContext: Context,
    @StandardHttpClient okHttpClient: OkHttpClient,
    networkCommunicator: NetworkCommunicator,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @Dispatcher(
        uipDispatcher = UipDispatchers.IO
    ) private val ioDispatcher: CoroutineContext
) : RestFsNetworkCommunicator(
    appContext,
    okHttpClient,
    networkCommunicator
) {

    /**
     * A failed Result comes from a missing account or from any exception thrown during the call.
     */
    suspend fun getFastQuota(
        accountId: AccountId,
        isAutomaticOperation: Boolean = false
    ): Result<FastQuotaInfo?> = runCatching {
        // runCatching catches this exception, so callers get a failed Result instead of a crash.
        val account = onlineStorageAccountManager.getAccount(accountId)
            ?: throw IllegalArgumentException("No online-storage account for this id.")

        val loginSession = account.smartDriveCommunicator.loginSession
        // The lambda only describes the request. executeNetworkCall runs it and supplies the value
        // passed as fetchFastQuota's first argument. The same isAutomaticOperation flag picks both
        // the REST interface and the API key.
        val callable = NetworkCallable {
            getRestInterface(
                loginSession,
                isAutomaticOperation,
                FastQuotaRestInterface::class.java
            ).fetchFastQuota(it, getXUiApiKey(isAutomaticOperation))
        }

        val response = executeNetworkCall(callable, loginSession, ioDispatcher)

        // Even a successful response may have a null body, so a success Result does not guarantee
        // a value.
        if (response.isSuccessful) response.body()
        else null
    }
}

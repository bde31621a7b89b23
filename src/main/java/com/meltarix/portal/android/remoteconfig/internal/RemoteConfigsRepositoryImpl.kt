/*
 * Serves typed remote configurations, either for one user account or for the app-wide guest scope.
 * Reads, as a flow or one-shot, look up a parser by config class, fetch the stored config set for
 * the account strategy from the local data source and decode it, passing the account brand for
 * user configs. Syncs load data from the network and write it into the same local store, so reads
 * see whatever the last successful sync stored. Sync failures are logged, tracked or reported as
 * crashes by type.
 */
package com.meltarix.portal.android.remoteconfig.internal

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import com.meltarix.portal.android.remoteconfig.internal.data.asUserStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource
import com.meltarix.portal.android.remoteconfig.internal.data.local.toStoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.EmptyResponseBodyException
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSource
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope
import com.meltarix.portal.android.remoteconfig.internal.tracking.AppMonEvents
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import timber.log.Timber

/**
 * The parser registry is keyed by the config's Java class. A class missing from it makes every get
 * method throw UndefinedConfigurationException.
 */
@RemoteConfigScope
internal class RemoteConfigsRepositoryImpl(
    private val configParsersRegistry: Map<Class<out RemoteConfig>, ConfigSetParser<out RemoteConfig>>,
    private val networkDataSource: NetworkDataSource,
    private val localDataStore: LocalDataSource,
    private val trackingHelper: TrackingHelper,
    private val accountManager: AccountManager
) : RemoteConfigsRepository {

    /**
     * @throws UndefinedConfigurationException when the requested config has not been registered in the local registry
     *
     */
    @Throws(UndefinedConfigurationException::class)
    override fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T> {
        // The brand is resolved once, when the flow is built, not on each emission. An account
        // that cannot be loaded yields AccountBrand.UNKNOWN instead of an exception.
        return getConfigFlow(accountUuid.asUserStrategy(), configClass, accountUuid.accountBrand)
    }

    /**
     * @throws UndefinedConfigurationException when the requested config has not been registered in the local registry
     *
     */
    @Throws(UndefinedConfigurationException::class)
    override fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T> {
        // App configs use the Guest strategy and a null brand, so decoding gets no brand to work
        // with.
        return getConfigFlow(AccountStrategy.Guest, configClass, null)
    }

    /**
     * @throws UndefinedConfigurationException when the requested config has not been registered in the local registry
     * @throws AccountUnavailableException
     */
    @Throws(UndefinedConfigurationException::class, AccountUnavailableException::class)
    override suspend fun <T : UserConfig> getUserConfig(accountUuid: String, configClass: KClass<T>): T {
        return getConfig(accountUuid.asUserStrategy(), configClass, accountUuid.accountBrand)
    }

    /**
     * @throws UndefinedConfigurationException when the requested config has not been registered in the local registry
     */
    @Throws(UndefinedConfigurationException::class)
    override suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>): T {
        return getConfig(AccountStrategy.Guest, configClass, null)
    }

    /**
     * @throws AccountUnavailableException
     */
    @Throws(AccountUnavailableException::class)
    override suspend fun syncUserConfigs(accountUuid: String): Boolean {
        // Returns the sync result: true when the download succeeded. An exception thrown while
        // updating the local store is not caught, so it escapes instead of becoming false.
        return sync(accountUuid.asUserStrategy())
    }

    override suspend fun syncAppConfigs(): Boolean {
        return sync(AccountStrategy.Guest)
    }

    override suspend fun removeUserConfigs(accountUuid: String) {
        // Clears only the locally stored configs for this user. Nothing is sent to the network.
        localDataStore.removeConfigs(accountUuid.asUserStrategy())
    }

    private suspend fun sync(accountStrategy: AccountStrategy): Boolean {
        return runCatching { networkDataSource.loadData(accountStrategy) }
            .onSuccess { localDataStore.update(accountStrategy, it.toStoredConfigDto()) }
            .onFailure {
                // Cancellation is rethrown so that coroutine cancellation still propagates instead
                // of being turned into a failed sync.
                if (it is CancellationException) {
                    throw it
                }
                handleSyncFailure(it)
            }
            .isSuccess
    }

    /**
     * Any exception from the account lookup is swallowed, including an unavailable account, and
     * mapped to UNKNOWN. Because of this, user reads go on without a brand instead of failing.
     */
    private val String.accountBrand: AccountBrand
        get() = runCatching {
            accountManager.getAccount(this).brand
        }.getOrDefault(AccountBrand.UNKNOWN)

    /**
     * @throws UndefinedConfigurationException
     */
    @Throws(UndefinedConfigurationException::class)
    private fun <T : RemoteConfig> getConfigFlow(
        accountUuid: AccountStrategy,
        configClass: KClass<out T>,
        accountBrand: AccountBrand?
    ): Flow<T> {
        // The lookup needs an exact class match, so a subclass whose own class is not registered
        // is not found. The generic cast is unchecked, and decode runs again on every new stored
        // config set the local flow emits.
        return (configParsersRegistry[configClass.java] as? ConfigSetParser<T>)?.run {
            localDataStore.getConfigsFlow(accountUuid).map { decode(it, accountBrand) }
        } ?: throw UndefinedConfigurationException("")
    }

    /**
     * @throws AccountUnavailableException
     * @throws UndefinedConfigurationException
     */
    @Throws(AccountUnavailableException::class, UndefinedConfigurationException::class)
    private suspend fun <T : RemoteConfig> getConfig(
        accountUuid: AccountStrategy,
        configClass: KClass<out T>,
        accountBrand: AccountBrand?
    ): T {
        // Reads the current stored configs once and decodes them immediately. Later syncs are not
        // observed.
        return (configParsersRegistry[configClass.java] as? ConfigSetParser<T>)?.run {
            decode(localDataStore.getConfigs(accountUuid), accountBrand)
        } ?: throw UndefinedConfigurationException("")
    }

    private fun handleSyncFailure(it: Throwable) {
        // Network, HTTP and request errors are only logged as warnings. An empty response body is
        // logged and also sends a download-failure event. Any other error is reported as a crash
        // and also sends that event.
        when (it) {
            is IOException, is HttpException, is RequestException -> {
                Timber.w(it)
            }

            is EmptyResponseBodyException -> {
                Timber.w(it)
                trackingHelper.sendTrackingEvent(AppMonEvents.createDownloadFailureEvent(it))
            }

            else -> {
                trackingHelper.reportCrash(it)
                trackingHelper.sendTrackingEvent(AppMonEvents.createDownloadFailureEvent(it))
            }
        }
    }
}

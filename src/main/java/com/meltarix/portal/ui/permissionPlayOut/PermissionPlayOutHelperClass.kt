/*
 * Keeps, for each account, the times a permission layer was last looked for and last shown, in a
 * private shared-preferences file whose keys join a prefix and the account UUID.
 * canInitAppstartPpp compares those times with intervals from the fixed config to decide whether
 * an app-start layer may run. Every config value is read through fixedConfig, which asks the
 * provider again on each access. The suspend methods switch to the IO dispatcher, fetch the forced
 * layer name or an access token and landing URL through the account's mail communicator, and
 * assemble PPPSettings with consent parameters chosen by use case. A logic fragment, added once
 * per fragment manager under a fixed tag, drives the layer in the host screen.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.util.TimeTracker
import java.io.IOException
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rules and data of the permission playout (PPP): when a layer may be checked for and shown
 * per account (the times are kept in shared preferences), the settings a layer is opened with, and
 * the logic fragment that drives it inside a host screen.
 */
class PermissionPlayOutHelper internal constructor(
    private val context: Context,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val mailAppMonProxy: MailAppMonProxy,
    private val timeRetriever: TimeRetriever,
    private val timeTracker: TimeTracker,
    private val trackFreeHelper: PermissionPlayoutTrackFreeHelper,
    private val consentStatusProvider: ConsentStatusProvider,
    private val trackingModuleAdapter: TrackingModulePlugin,
    private val preferences: Preferences,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val permissionPlayOutFixedConfigProvider: PermissionPlayOutFixedConfigProvider,
) {

    /**
     * Opened on first use, so building the helper does not touch storage; one file holds the
     * timestamps of all accounts.
     */
    private val storage by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /**
     * A getter, not a stored value: each read asks the provider, so a changed config takes effect
     * on the next call.
     */
    private val fixedConfig: PermissionPlayOutFixedConfig
        get() = permissionPlayOutFixedConfigProvider.get()

    val pppMode: PermissionPlayOutMode
        get() = fixedConfig.mode

    val maxTimeForAccessTokenCreation: Duration
        get() = fixedConfig.accessTokenCreationTimeout

    /**
     * Adds the fragment only when none with its tag is present, so calling this again in onCreate
     * after recreation does not stack a second one. commitAllowingStateLoss lets the add run even
     * after the host has saved its state; the added fragment is then not part of that saved state.
     */
    fun addPPPLogicFragment(fragmentManager: FragmentManager, container: PPPContainer) {
        if (findLogicFragment(fragmentManager) == null) {
            fragmentManager.beginTransaction()
                .add(PermissionPlayOutLogicFragment.newInstance(container), PermissionPlayOutLogicFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Yields null both when no fragment has the tag and when the tagged fragment is of another
     * type, because of the safe cast.
     */
    fun findLogicFragment(fragmentManager: FragmentManager): PermissionPlayOutLogicFragment? =
        fragmentManager.findFragmentByTag(PermissionPlayOutLogicFragment.TAG) as? PermissionPlayOutLogicFragment

    /**
     * An account may be asked for a layer when it is known here and the layer has a name.
     */
    fun canInitPppBaseConditions(accountUuid: String?, layer: String?): Boolean =
        accountUuid != null && preferences.getAccount(accountUuid) != null && layer != null

    /**
     * At app start a layer is looked for at most once per check interval and shown at most once
     * per show interval.
     */
    fun canInitAppstartPpp(accountUuid: String): Boolean {
        // An unknown account never qualifies, whatever timestamps are stored for it.
        if (preferences.getAccount(accountUuid) == null) return false
        val now = timeRetriever.getCurrentTimeMillis()
        // A missing timestamp reads as 0, so a new account passes both tests. Example: with
        // checkInterval 1 h and showInterval 24 h, an account checked 2 h ago and shown 10 h ago
        // passes the first test but fails the second, so the result is false.
        return now - getLastChecked(accountUuid) >= fixedConfig.checkInterval.inWholeMilliseconds &&
            now - getLastShown(accountUuid) >= fixedConfig.showInterval.inWholeMilliseconds
    }

    fun getLastChecked(accountUuid: String): Long = storage.getLong(KEY_LAST_CHECKED + accountUuid, 0L)

    /**
     * Stamps the current time, so canInitAppstartPpp refuses this account until checkInterval has
     * passed again.
     */
    fun setLastChecked(accountUuid: String) {
        storage.edit { putLong(KEY_LAST_CHECKED + accountUuid, timeRetriever.getCurrentTimeMillis()) }
    }

    private fun getLastShown(accountUuid: String): Long = storage.getLong(KEY_LAST_SHOWN + accountUuid, 0L)

    fun setLastShown(accountUuid: String) {
        storage.edit { putLong(KEY_LAST_SHOWN + accountUuid, timeRetriever.getCurrentTimeMillis()) }
    }

    /**
     * With both keys removed, the next canInitAppstartPpp reads 0 for each, and only the account
     * lookup still decides the result.
     */
    fun resetAccountLastCheckedAndLastShown(accountUuid: String) {
        storage.edit {
            remove(KEY_LAST_CHECKED + accountUuid)
            remove(KEY_LAST_SHOWN + accountUuid)
        }
    }

    fun isBackButtonAllowed(): Boolean = fixedConfig.isBackButtonAllowed

    /**
     * Milliseconds a shown layer stays valid.
     */
    fun getMaxPPPValidityTime(): Long = fixedConfig.pppShowDuration.inWholeMilliseconds

    /**
     * How long the layer may take to report that it is shown, the token included.
     */
    fun getMaxTimeForPPPShowCallback(): Duration = fixedConfig.accessTokenCreationTimeout + fixedConfig.pppShowDuration

    /**
     * Seconds until the close button of a layer appears: a lead generation ad brings its own delay.
     */
    fun getCloseActionTimer(accountUuid: String?, usecase: Usecase?): Int = when (usecase) {
        is Usecase.LeadgenAd -> usecase.closeButtonDelay.toInt()
        else -> if (fixedConfig.isBackButtonAllowed) 0 else fixedConfig.pppShowDuration.inWholeSeconds.toInt()
    }

    /**
     * trackEnd reports the time of the "durationsinceaccesstoken" measurement; only a positive
     * result is sent to app monitoring as a duration event.
     */
    fun trackTimings() {
        val sinceAccessToken = timeTracker.trackEnd("durationsinceaccesstoken")
        if (sinceAccessToken > 0) {
            mailAppMonProxy.sendEvent(SingleDurationEvent("ppp_duration_since_access_token", sinceAccessToken))
        }
    }

    /**
     * The layer the server wants shown to the account next, or "" when there is none.
     */
    suspend fun getForcedLayer(account: Account): String = withContext(Dispatchers.IO) {
        // A null response, body or field all end in orEmpty, so callers never get null.
        mailCommunicatorProvider.getMailCommunicator(account.uuid).getNextShowLayer()?.body()?.nextShowLayer.orEmpty()
    }

    /**
     * Throws IOException when no access token comes back, or when neither the landing URI nor the
     * brand lookup yields a URL; the annotation makes this checked exception visible to Java
     * callers.
     */
    @Throws(IOException::class)
    suspend fun getPPPSettings(
        account: Account,
        usecase: Usecase,
        forcedLayer: String = "",
        userAgentId: String,
    ): PPPSettings = withContext(Dispatchers.IO) {
        val communicator = mailCommunicatorProvider.getMailCommunicator(account.uuid)
        // The config's expiration threshold goes to the communicator in whole milliseconds.
        val accessToken = communicator.getPPPAccessToken(fixedConfig.accessTokenExpirationThreshold.inWholeMilliseconds)
            ?: throw IOException("No access token for the permission playout")
        val portal = account.getAccountBrand()
        // The server's landing URI comes first; UPPUrlHelper's URL for the brand is only the
        // fallback.
        val url = communicator.getPPPLandingUri() ?: UPPUrlHelper.getUPPUrl(portal)
            ?: throw IOException("No permission playout URL for $portal")
        val appInfo = trackingModuleAdapter.getAppInfo()
        // brand and abrand both carry the account's brand, and the country comes from the device's
        // default locale, not from the account.
        val baseParameters = ConsentParameters.BaseParameters(
            email = account.email,
            mobileAppPurchase = trackFreeHelper.isTrackFreeUpsellAvailable(account),
            mobileAppPurchaseUrl = trackFreeHelper.getMobilePurchaseUrl(),
            uaId = userAgentId,
            euconsent = consentStatusProvider.getTcString(account.uuid),
            appEnvironment = APP_ENVIRONMENT,
            nativeAppName = context.packageName,
            nativeAppVersion = appInfo.versionNameAndCalculatedVersionCode,
            applicationArea = CATEGORY,
            brand = portal,
            abrand = portal,
            addressCountry = Locale.getDefault().country,
        )
        // The use case picks the consent parameters: lead generation adds its funnel id, privacy
        // adds the use case's string form, and every other use case gets the plain PPP parameters.
        // The use case's string form also becomes the touchpoint reference.
        PPPSettings(
            url = url,
            portal = portal,
            category = CATEGORY,
            section = SECTION,
            xUIApp = TOUCHPOINT_NAME,
            accessToken = accessToken,
            consentParameters = when (usecase) {
                is Usecase.LeadgenAd -> ConsentParametersForLeadGen(baseParameters, usecase.funnelId)
                is Usecase.Privacy -> ConsentParametersForPrivacy(baseParameters, usecase.toString())
                else -> ConsentParametersForPPP(baseParameters)
            },
            touchpointName = TOUCHPOINT_NAME,
            touchpointReference = usecase.toString(),
            forcePermissionLayer = forcedLayer,
        )
    }

    /**
     * The two key prefixes are joined with account UUIDs in storage, so renaming either one makes
     * every stored timestamp unreachable.
     */
    private companion object {
        const val PREFERENCES_NAME = "permission_playout"
        const val KEY_LAST_CHECKED = "last_checked_"
        const val KEY_LAST_SHOWN = "last_shown_"
        const val CATEGORY = "mail"
        const val SECTION = "app_and/permission"
        const val TOUCHPOINT_NAME = "android_mail"
        const val APP_ENVIRONMENT = "live"
    }
}

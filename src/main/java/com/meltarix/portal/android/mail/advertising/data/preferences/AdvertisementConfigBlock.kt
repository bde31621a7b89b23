/*
 * Keeps the advertisement section of a remote configuration document in shared preferences and
 * offers typed getters over the stored values. persistConfiguration writes every advertisement
 * setting in one synchronous commit. It then launches a coroutine on the injected dispatcher that
 * passes several flags to AdsFeatureFlagsManager. The getters read the same keys back and fall
 * back to defaults until a configuration has been written. getIBAExpiryDate works out when an
 * inbox ad expires.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * These are defaults in milliseconds, used until a configuration is persisted: 24 hours is
 * 86,400,000, 5 minutes is 300,000 and 15 minutes is 900,000.
 */
private val DEFAULT_INBOX_AD_REFRESH_TIMEOUT = 24.hours.inWholeMilliseconds
private val DEFAULT_BANNER_REFRESH_TIMEOUT = 5.minutes.inWholeMilliseconds
private val DEFAULT_INBOX_AD_LIST_INSERT_TIMEOUT = 15.minutes.inWholeMilliseconds

private val DEBUG_INBOX_AD_REFRESH_TIMEOUT = 10.minutes.inWholeMilliseconds
private val DEBUG_INBOX_AD_LIST_INSERT_TIMEOUT = 2.minutes.inWholeMilliseconds

/**
 * getIBAExpiryDate adds this lifetime of 900,000 ms to the current time when no expiry is passed
 * in.
 */
private val IBA_EXPIRES_AT = 15.minutes.inWholeMilliseconds

@Reusable
@SuppressLint("ApplySharedPref")
class AdvertisementConfigBlock @Inject constructor(
    val preferences: Lazy<SharedPreferences>,
    val context: Context,
    private val adsFeatureFlagsManager: Lazy<AdsFeatureFlagsManager>,
    private val dispatcher: CoroutineDispatcher,
) : ConfigBlock<ConfigDocument> {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later calls to
     * persistConfiguration can still launch their flag updates.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * This is a separate preferences file, opened eagerly from the Context rather than through the
     * injected Lazy.
     */
    private val debugPreferences =
        context.getSharedPreferences("debug.advertisement", Context.MODE_PRIVATE)

    override fun postConfigHook() {
    }

    /**
     * A ClassCastException, raised when the key holds a value of another type, is logged and
     * turned into 0f instead of reaching the caller.
     */
    private fun getFloat(key: String, defValue: Float?): Float =
        try {
            preferences.get().getFloat(key, defValue!!)
        } catch (e: ClassCastException) {
            Timber.e(e, "ClassCastException when getting float value from preferences")
            0f
        }

    /**
     * persistConfiguration stores either 1f or 0f here, from the boolean banner flag; before any
     * configuration the result is 0f.
     */
    fun getMessageListProbability(): Float =
        getFloat(SETTING_BANNER_MESSAGELIST_ENABLED, 0f)

    /**
     * The value is in milliseconds and is 86,400,000 until a configuration has been persisted.
     */
    fun getInboxAdTimeout(): Long =
        preferences.get().getLong(
            SETTING_NMA_REFRESH_TIMEOUT_MS,
            DEFAULT_INBOX_AD_REFRESH_TIMEOUT,
        )

    /**
     * Retrieves all the smart categories inbox ads are enabled for.
     */
    fun getEnabledSmartCategoriesForInboxAds(): Set<String> =
        preferences.get().getStringSet(ENABLED_INBOX_AD_CATEGORIES, setOf())

    fun isInboxAdEnabled(): Boolean =
        preferences.get().getBoolean(SETTING_NMA_ENABLED, false)

    /**
     * The value is in milliseconds and defaults to 24 hours, computed through TimeUnit rather than
     * a file constant.
     */
    fun getOldInboxAdDeleteTimeout(): Long =
        preferences.get()
            .getLong(SETTING_IBA_DELETE_TIMEOUT, TimeUnit.HOURS.toMillis(24))

    fun isGoogleInboxAdEnabled(): Boolean =
        preferences.get().getBoolean(GOOGLE_INBOX_AD_ENABLED, false)

    fun getBannerTimeout(): Long =
        preferences.get().getLong(SETTING_BANNER_REFRESH_TIMEOUT_MS, DEFAULT_BANNER_REFRESH_TIMEOUT)

    /**
     * The value is in milliseconds and is 900,000 until a configuration has been persisted.
     */
    fun getInboxAdListInsertTimeout(): Long =
        preferences.get().getLong(
            SETTING_INBOX_AD_INSERT_TIMEOUT_MS,
            DEFAULT_INBOX_AD_LIST_INSERT_TIMEOUT,
        )

    /**
     * Returns 10 until a configuration has written this key.
     */
    fun getMaxNumberOfMultiTrackingUrls(): Int {
        return preferences.get().getInt(IBA_MAX_NUMBER_OF_MULTI_TRACKING_URLS, 10)
    }

    /**
     * The elvis turns a null from getString into "", so callers always get a non-null String.
     */
    fun fetchAdsOnEnteringSmartCategoryTestGroup() =
        preferences.get().getString(SETTING_ADS_ON_ENTERING_TEST_GROUP, "") ?: ""

    /**
     * When the document has no advertisement section, this returns at once and the earlier stored
     * values stay in place.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val json = configDocument.advertisement ?: return
        val editor: SharedPreferences.Editor = preferences.get().edit()
        Timber.d("Got advertisement configuration: %s", json.toString())

        // With json as the receiver, banner, inboxAd, interstitial and smartHeaderAd refer to its
        // properties.
        json.apply {
            // commit writes on the calling thread, which is why the ApplySharedPref lint is
            // suppressed, and it finishes before the flag coroutine starts. Categories are split
            // on commas, so "a,b" is stored as {"a","b"}. A null banner refresh timeout stores
            // 300,000 ms.
            editor
                .putFloat(SETTING_BANNER_MESSAGELIST_ENABLED, if (banner.messageListEnabled) 1f else 0f)
                .putBoolean(SETTING_NMA_ENABLED, inboxAd.enabled)
                .putBoolean(GOOGLE_INBOX_AD_ENABLED, inboxAd.googleInboxAdEnabled)
                .putStringSet(ENABLED_INBOX_AD_CATEGORIES, inboxAd.enabledSmartCategories.split(",").toSet())
                .putLong(SETTING_IBA_DELETE_TIMEOUT, inboxAd.deleteTimeout)
                .putLong(SETTING_NMA_REFRESH_TIMEOUT_MS, inboxAd.refreshTimeout)
                .putLong(SETTING_BANNER_REFRESH_TIMEOUT_MS, inboxAd.refreshBannerTimeout ?: DEFAULT_BANNER_REFRESH_TIMEOUT)
                .putLong(SETTING_INBOX_AD_INSERT_TIMEOUT_MS, inboxAd.mailListInsertTimeout)
                .putBoolean(SETTING_MESSAGELIST_INTERSTITIAL_ENABLED, interstitial.enabled)
                .putString(SETTING_INTERSTITIAL_SOURCE, interstitial.source)
                .putInt(SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY, interstitial.frequency)
                .putInt(SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY_PERIOD, interstitial.frequencyPeriod)
                .putInt(IBA_MAX_NUMBER_OF_MULTI_TRACKING_URLS, inboxAd.maxNumberOfMultiTrackingUrls)
                .putString(SETTING_ADS_ON_ENTERING_TEST_GROUP, inboxAd.adsOnDemandTestGroup)
                .commit()

            // The flags are set asynchronously on the dispatcher, so they may not be applied yet
            // when persistConfiguration returns. A missing smartHeaderAd section turns the smart
            // header ad off.
            coroutineScope.launch {
                val featureFlagsManager = adsFeatureFlagsManager.get()
                featureFlagsManager.setEndlessIbaEnabledByCocos(json.inboxAd.endlessIbaEnabled)
                featureFlagsManager.setIsMetaNativeAdEnabledByCocos(json.inboxAd.metaNativeEnabled)
                featureFlagsManager.setIsMetaNativeBannerAdEnabledByCocos(json.inboxAd.metaNativeBannerEnabled)
                featureFlagsManager.setIsSmartHeaderAdEnabledByCocos(json.smartHeaderAd?.enabled ?: false)
            }
        }
    }

    /**
     * A non-null ibaExpiresAt is returned unchanged. Otherwise the result is currentTimeMillis
     * plus 15 minutes, so 1,000 becomes 901,000.
     */
    fun getIBAExpiryDate(ibaExpiresAt: Long?, currentTimeMillis: Long): Long {
        val isDebugTimeOverridden = debugPreferences.getBoolean("is_set_iba_expiry_date_enabled", false)
        val triggerTime = IBA_EXPIRES_AT

        // This logs only in the default case, with the sum that will be returned.
        if (ibaExpiresAt == null) Timber.i("SMADI2 set default time to $currentTimeMillis + $triggerTime = ${currentTimeMillis + triggerTime}")

        return when {
            ibaExpiresAt != null -> ibaExpiresAt
            else -> currentTimeMillis + triggerTime
        }
    }

    /**
     * persistConfiguration and the getters share these keys. If a key is changed, its getter
     * returns the default until the next configuration is written under the new key.
     */
    companion object {
        const val SETTING_BANNER_MESSAGELIST_ENABLED = "banner.messagelist.enabled"
        const val SETTING_NMA_ENABLED = "nma.messagelist.enabled"
        const val SETTING_NMA_REFRESH_TIMEOUT_MS = "nma.messagelist.refresh.timeout.ms"
        const val SETTING_IBA_DELETE_TIMEOUT = "iba.deleteTimeout.ms"
        const val SETTING_BANNER_REFRESH_TIMEOUT_MS = "banners.refresh.timeout.ms"
        const val SETTING_INBOX_AD_INSERT_TIMEOUT_MS = "iba.messagelist.insert.timeout.ms"
        const val SETTING_MESSAGELIST_INTERSTITIAL_ENABLED = "adition.interstitial.messagelist.enabled"
        const val SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY = "adition.interstitial.messagelist.frequency"
        const val SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY_PERIOD = "adition.interstitial.messagelist.frequency.period"
        const val SETTING_INTERSTITIAL_SOURCE = "interstitial.source"
        const val ENABLED_INBOX_AD_CATEGORIES = "iba.categories.enabled"
        const val GOOGLE_INBOX_AD_ENABLED = "iba.google.enabled"
        const val IBA_MAX_NUMBER_OF_MULTI_TRACKING_URLS = "iba.maxNumberOfMultiTrackingUrls"
        const val SETTING_ADS_ON_ENTERING_TEST_GROUP = "ads_on_entering_smart_category_test_group"
        const val INTERSTITIAL_DEFAULT_FREQUENCY = 2
        const val INTERSTITIAL_DEFAULT_FREQUENCY_PERIOD = 168
    }
}

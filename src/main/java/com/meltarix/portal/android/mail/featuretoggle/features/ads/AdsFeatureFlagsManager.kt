/*
 * Exposes ad feature flags as Flows read from a single Preferences DataStore, plus suspending
 * setters that each write one key into it. Most flags have two keys, one written by the debug
 * drawer setters and one by the setters ending in ByCocos. Getters take an isDebug switch that
 * picks between the two keys. For endless IBA and ID5, the debug value is ORed with the non-debug
 * value instead of replacing it. The non-debug ID5 value comes from the remote config repository
 * for the current accounts, not from the store. Store-backed flows emit again on every store
 * update, even when an unrelated key changed, because each one maps the full snapshot with no
 * deduplication.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one store instance for this name, and every key below lives in it, so debug
 * and non-debug values share one file.
 */
internal val Context.datastore by preferencesDataStore("smadi2xDataStore")

/**
 * Keys prefixed DEBUG_ hold debug drawer values and are read only in the isDebug = true branches
 * of the getters.
 */
internal val DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS = stringSetPreferencesKey("debug.drawer.ad.placement.excluded")
internal val DEBUG_ENDLESS_IBA_ENABLED = booleanPreferencesKey("debug.drawer.endless.iba")
internal val DEBUG_META_PIBA_ENABLED = booleanPreferencesKey("debug.drawer.meta.piba")
internal val DEBUG_META_NATIVE_BANNER_AD_ENABLED = booleanPreferencesKey("debug.drawer.meta.native.banner.ad")
internal val DEBUG_SMART_HEADER_AD_ENABLED = booleanPreferencesKey("debug.drawer.smart.header.ad")
internal val DEBUG_ID5_ENABLED = booleanPreferencesKey("debug.drawer.id5.enabled")
/**
 * Keys prefixed COCOS_ hold the values written through the ByCocos setters.
 */
internal val COCOS_META_PIBA_ENABLED = booleanPreferencesKey("cocos.ad.meta.piba")
internal val COCOS_META_NATIVE_BANNER_ENABLED = booleanPreferencesKey("cocos.ad.meta.native.banner")
internal val COCOS_SMART_HEADER_AD_ENABLED = booleanPreferencesKey("cocos.ad.smart.header")
internal val COCOS_ID5_ENABLED = booleanPreferencesKey("cocos.ad.id5.enabled")
internal val COCOS_HTML_BANNER_ENABLED = booleanPreferencesKey("cocos.smadi2.x.html.banner.enabled")
internal val COCOS_GOOGLE_BANNER_ENABLED = booleanPreferencesKey("cocos.banner.google.enabled")
internal val COCOS_UNIFIED_INBOX_ENABLED = booleanPreferencesKey("cocos.unified.inbox.ads.enabled")
internal val COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS = stringSetPreferencesKey("cocos.ad.placement.excluded")
internal val COCOS_ENDLESS_IBA_ENABLED = booleanPreferencesKey("cocos.ad.endless.iba")

/**
 * These are fallbacks for keys that were never written: both banner types default to on, while
 * every other boolean flag read here falls back to false.
 */
const val DEFAULT_HTML_BANNER_ENABLED = true
const val DEFAULT_GOOGLE_BANNER_ENABLED = true
const val DEFAULT_UNIFIED_INBOX_AD_ENABLED = false

/**
 * Holds no cached flag values of its own, and dagger.Lazy delays creating the account manager and
 * remote config repository until isId5EnabledFlow first calls get().
 */
class AdsFeatureFlagsManager(
    val appContext: Context,
    private val remoteConfigsRepository: dagger.Lazy<RemoteConfigsRepository>,
    private val accountManager: dagger.Lazy<AccountManager>,
) {
    private val dataStore = appContext.datastore

    /**
     * Here the debug choice replaces the non-debug set outright instead of merging with it, and an
     * absent key reads as an empty set.
     */
    fun getExcludedAdPlacementFolders(
        isDebug: Boolean = false,
    ): Flow<Set<String>> {
        return if (isDebug) {
            debugDrawerExcludedAdPlacementFolders
        } else {
            cocosExcludedAdPlacementFolders
        }
    }

    /**
     * The combined flow emits only after both inner flows have emitted once, then again on each
     * change of either; for example, native false and banner true gives true.
     */
    fun isAnyMetaAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return combine(
            isMetaNativeAdEnabledFlow(isDebug),
            isMetaNativeBannerAdEnabledFlow(
                isDebug = isDebug,
            ),
        ) { metaNative, metaBanner ->
            metaNative || metaBanner
        }
    }

    /**
     * In debug the drawer can only switch endless IBA on, never off: debug false with a stored
     * non-debug true still yields true.
     */
    fun isEndlessIbaEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            debugDrawerEndlessIba.combine(cocosEndlessIba) { endlessIbaDebugValue, endlessIbaCocosValue ->
                endlessIbaDebugValue || endlessIbaCocosValue
            }
        } else {
            cocosEndlessIba
        }
    }

    /**
     * There is no debug override, and an absent key yields DEFAULT_GOOGLE_BANNER_ENABLED (true),
     * so the banner stays on until a setter stores false.
     */
    fun isGoogleBannerFeatureEnabledFlow(): Flow<Boolean> {
        return cocosGoogleBannerFeatureEnabledFlow
    }

    /**
     * Same rule as the Google banner: there is no debug key, and an unset value reads as true
     * through DEFAULT_HTML_BANNER_ENABLED.
     */
    fun isHTMLBannerFeatureEnabledFlow(): Flow<Boolean> {
        return cocosHTMLBannerFeatureEnabledFlow
    }

    /**
     * flatMapLatest cancels the repository flow for the previous account list as soon as a new
     * list arrives, so only the latest list's result is emitted, and distinctUntilChanged drops
     * repeated equal values.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun isId5EnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        // re-evaluated whenever the list of accounts changes
        val id5EnabledFlow = accountManager.get()
            .accountsFlow
            .flatMapLatest { accounts ->
                remoteConfigsRepository.get().isId5EnabledFlow(accounts)
            }
            .distinctUntilChanged()
        return if (isDebug) {
            // A debug drawer value of true forces true whatever the accounts say, while false
            // defers to the remote config result.
            combine(debugDrawerId5Enabled, id5EnabledFlow) { debugDrawerId5Enabled, id5EnabledFlow ->
                debugDrawerId5Enabled || id5EnabledFlow
            }
        } else {
            id5EnabledFlow
        }
    }

    /**
     * In debug, the drawer key alone decides, so a debug false hides the ad even when the
     * non-debug key is true, unlike endless IBA and ID5.
     */
    fun isMetaNativeAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            debugDrawerMetaNativeAd
        } else {
            dataStore.data
                .map { preferences -> preferences[COCOS_META_PIBA_ENABLED] ?: false }
        }
    }

    /**
     * Follows the same replacement rule as the native ad flag, and an absent key reads as false in
     * both branches.
     */
    fun isMetaNativeBannerAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            debugDrawerMetaNativeBannerAd
        } else {
            dataStore.data
                .map { preferences -> preferences[COCOS_META_NATIVE_BANNER_ENABLED] ?: false }
        }
    }

    /**
     * Only the debug branch moves upstream collection onto Dispatchers.IO; the non-debug branch
     * runs in the collector's own context.
     */
    fun isSmartHeaderAdEnabledFlow(isDebug: Boolean = false): Flow<Boolean> = if (isDebug) {
        debugDrawerSmartHeaderAdEnabled.flowOn(Dispatchers.IO)
    } else {
        dataStore.data
            .map { preferences -> preferences[COCOS_SMART_HEADER_AD_ENABLED] ?: false }
    }

    /**
     * There is no debug override here, and an absent key reads as false.
     */
    fun isUnifiedInboxAdFeatureEnabledFlow(): Flow<Boolean> {
        return cocosUnifiedInboxAdsFeatureEnabledFlow
    }

    /**
     * Each setter runs its own edit transaction, which suspends until the change is persisted;
     * every flow collecting the store then receives a fresh snapshot.
     */
    suspend fun setCocosExcludedAdPlacementFolders(folders: Set<String>) {
        dataStore.edit { preferences -> preferences[COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS] = folders }
    }

    /**
     * Overwrites the whole set: passing an empty set stores it rather than removing the key, and
     * it reads the same as an absent key.
     */
    suspend fun setDebugDrawerExcludedAdPlacementFolders(folders: Set<String>) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS] = folders }
    }

    suspend fun setEndlessIbaEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_ENDLESS_IBA_ENABLED] = isEnabled }
    }

    suspend fun setEndlessIbaEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_ENDLESS_IBA_ENABLED] = isEnabled }
    }

    /**
     * Only the drawer side of ID5 is stored through this setter, because the non-debug value used
     * by isId5EnabledFlow comes from the remote config repository.
     */
    suspend fun setId5EnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_ID5_ENABLED] = isEnabled }
    }

    suspend fun setIsGoogleBannerEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_GOOGLE_BANNER_ENABLED] = isEnabled }
    }

    suspend fun setIsHTMLBannerEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_HTML_BANNER_ENABLED] = isEnabled }
    }

    suspend fun setIsID5EnabledByCocos(id5Enabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_ID5_ENABLED] = id5Enabled }
    }

    suspend fun setIsMetaNativeAdEnabledByCocos(metaNativeEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_META_PIBA_ENABLED] = metaNativeEnabled }
    }

    suspend fun setIsMetaNativeBannerAdEnabledByCocos(metaNativeBannerEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_META_NATIVE_BANNER_ENABLED] = metaNativeBannerEnabled }
    }

    suspend fun setIsSmartHeaderAdEnabledByCocos(smartHeaderAdEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_SMART_HEADER_AD_ENABLED] = smartHeaderAdEnabled }
    }

    suspend fun setIsUnifiedInboxAdsEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_UNIFIED_INBOX_ENABLED] = isEnabled }
    }

    suspend fun setMetaNativeAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_META_PIBA_ENABLED] = isEnabled }
    }

    suspend fun setMetaNativeBannerAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_META_NATIVE_BANNER_AD_ENABLED] = isEnabled }
    }

    suspend fun setSmartHeaderAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_SMART_HEADER_AD_ENABLED] = isEnabled }
    }

    /**
     * These must stay declared after dataStore, because property initializers run in declaration
     * order. Each flow is cold, so every collector reads the store on its own.
     */
    private val debugDrawerExcludedAdPlacementFolders: Flow<Set<String>> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS] ?: emptySet() }

    private val debugDrawerEndlessIba: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_ENDLESS_IBA_ENABLED] ?: false }

    private val cocosEndlessIba: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_ENDLESS_IBA_ENABLED] ?: false }

    private val debugDrawerMetaNativeAd: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_META_PIBA_ENABLED] ?: false }

    private val debugDrawerMetaNativeBannerAd: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_META_NATIVE_BANNER_AD_ENABLED] ?: false }

    private val debugDrawerSmartHeaderAdEnabled: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_SMART_HEADER_AD_ENABLED] ?: false }

    private val debugDrawerId5Enabled: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_ID5_ENABLED] ?: false }

    /**
     * Both banner flows fall back to their default constants instead of false, so an unset key
     * reads as enabled.
     */
    private val cocosHTMLBannerFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_HTML_BANNER_ENABLED] ?: DEFAULT_HTML_BANNER_ENABLED }

    private val cocosGoogleBannerFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_GOOGLE_BANNER_ENABLED] ?: DEFAULT_GOOGLE_BANNER_ENABLED }

    private val cocosUnifiedInboxAdsFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_UNIFIED_INBOX_ENABLED] ?: false }

    private val cocosExcludedAdPlacementFolders: Flow<Set<String>> = dataStore.data
        .map { preferences -> preferences[COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS] ?: emptySet() }
}

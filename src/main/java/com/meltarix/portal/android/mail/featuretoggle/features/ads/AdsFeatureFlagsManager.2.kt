package com.meltarix.portal.android.mail.featuretoggle.features.ads

import android.content.Context
import androidx.datastore.preferences.core.edit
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
 * Keeps every ads flag in one preferences store, in separate remote ("cocos") and debug-drawer
 * keys. The repositories are taken lazily and are resolved only when ID5 is queried.
 */
class AdsFeatureFlagsManager(
    val appContext: Context,
    private val remoteConfigsRepository: dagger.Lazy<RemoteConfigsRepository>,
    private val accountManager: dagger.Lazy<AccountManager>,
) {
    private val dataStore = appContext.datastore

    fun getExcludedAdPlacementFolders(
        isDebug: Boolean = false,
    ): Flow<Set<String>> {
        return if (isDebug) {
            // Debug mode swaps in the drawer's folder set instead of merging it with the remote
            // set. An empty drawer set therefore excludes no folders, even when the remote set is
            // not empty.
            debugDrawerExcludedAdPlacementFolders
        } else {
            cocosExcludedAdPlacementFolders
        }
    }

    fun isAnyMetaAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        // combine emits only after both sources have emitted once. After that it emits true while
        // at least one of the two ad types is enabled. isDebug is passed to both sources, so real
        // and drawer values are never mixed.
        return combine(
            isMetaNativeAdEnabledFlow(isDebug),
            isMetaNativeBannerAdEnabledFlow(
                isDebug = isDebug,
            ),
        ) { metaNative, metaBanner ->
            metaNative || metaBanner
        }
    }

    fun isEndlessIbaEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            // In debug mode the drawer value is ORed with the remote value, so the drawer can only
            // switch endless IBA on, never off. If the remote value is true, the result is true
            // whatever the drawer says.
            debugDrawerEndlessIba.combine(cocosEndlessIba) { endlessIbaDebugValue, endlessIbaCocosValue ->
                endlessIbaDebugValue || endlessIbaCocosValue
            }
        } else {
            cocosEndlessIba
        }
    }

    fun isGoogleBannerFeatureEnabledFlow(): Flow<Boolean> {
        return cocosGoogleBannerFeatureEnabledFlow
    }

    fun isHTMLBannerFeatureEnabledFlow(): Flow<Boolean> {
        return cocosHTMLBannerFeatureEnabledFlow
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun isId5EnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        // re-evaluated whenever the list of accounts changes
        val id5EnabledFlow = accountManager.get()
            .getAccountsFlow()
            .flatMapLatest { accounts ->
                remoteConfigsRepository.get().isId5EnabledFlow(accounts)
            }
            .distinctUntilChanged()
        return if (isDebug) {
            // Same OR rule as endless IBA: a true from either the drawer or the account-based
            // remote check enables ID5, so the drawer cannot force ID5 off.
            combine(debugDrawerId5Enabled, id5EnabledFlow) { debugDrawerId5Enabled, id5EnabledFlow ->
                debugDrawerId5Enabled || id5EnabledFlow
            }
        } else {
            id5EnabledFlow
        }
    }

    fun isMetaNativeAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            // Unlike endless IBA and ID5, debug mode replaces the remote value here instead of
            // combining with it. A drawer value of false hides the ad even when the remote value
            // is true.
            debugDrawerMetaNativeAd
        } else {
            // A key that has never been written reads as false. Every flag is off until a value is
            // stored.
            dataStore.data
                .map { preferences -> preferences[COCOS_META_NATIVE_AD_KEY] ?: false }
        }
    }

    fun isMetaNativeBannerAdEnabledFlow(
        isDebug: Boolean = false,
    ): Flow<Boolean> {
        return if (isDebug) {
            debugDrawerMetaNativeBannerAd
        } else {
            dataStore.data
                .map { preferences -> preferences[COCOS_META_NATIVE_BANNER_AD_KEY] ?: false }
        }
    }

    fun isSmartHeaderAdEnabledFlow(isDebug: Boolean = false): Flow<Boolean> = if (isDebug) {
        // flowOn moves only this branch's upstream DataStore collection onto the IO dispatcher.
        // The non-debug branch runs on the collector's context.
        debugDrawerSmartHeaderAdEnabled.flowOn(Dispatchers.IO)
    } else {
        dataStore.data
            .map { preferences -> preferences[COCOS_SMART_HEADER_AD_KEY] ?: false }
    }

    fun isUnifiedInboxAdFeatureEnabledFlow(): Flow<Boolean> {
        return cocosUnifiedInboxAdsFeatureEnabledFlow
    }

    suspend fun setCocosExcludedAdPlacementFolders(folders: Set<String>) {
        // Each setter runs its own edit transaction. Setting several flags means separate writes,
        // and collectors may see the intermediate states between them.
        dataStore.edit { preferences -> preferences[COCOS_EXCLUDED_AD_PLACEMENT_FOLDERS_KEY] = folders }
    }

    suspend fun setDebugDrawerExcludedAdPlacementFolders(folders: Set<String>) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_EXCLUDED_AD_PLACEMENT_FOLDERS_KEY] = folders }
    }

    suspend fun setEndlessIbaEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_ENDLESS_IBA_KEY] = isEnabled }
    }

    suspend fun setEndlessIbaEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_ENDLESS_IBA_KEY] = isEnabled }
    }

    suspend fun setId5EnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_ID5_KEY] = isEnabled }
    }

    suspend fun setIsGoogleBannerEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_GOOGLE_BANNER_KEY] = isEnabled }
    }

    suspend fun setIsHTMLBannerEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_HTML_BANNER_KEY] = isEnabled }
    }

    suspend fun setIsID5EnabledByCocos(id5Enabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_ID5_KEY] = id5Enabled }
    }

    suspend fun setIsMetaNativeAdEnabledByCocos(metaNativeEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_META_NATIVE_AD_KEY] = metaNativeEnabled }
    }

    suspend fun setIsMetaNativeBannerAdEnabledByCocos(metaNativeBannerEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_META_NATIVE_BANNER_AD_KEY] = metaNativeBannerEnabled }
    }

    suspend fun setIsSmartHeaderAdEnabledByCocos(smartHeaderAdEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_SMART_HEADER_AD_KEY] = smartHeaderAdEnabled }
    }

    suspend fun setIsUnifiedInboxAdsEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[COCOS_UNIFIED_INBOX_ADS_KEY] = isEnabled }
    }

    suspend fun setMetaNativeAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_META_NATIVE_AD_KEY] = isEnabled }
    }

    suspend fun setMetaNativeBannerAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_META_NATIVE_BANNER_AD_KEY] = isEnabled }
    }

    suspend fun setSmartHeaderAdEnabledInDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_SMART_HEADER_AD_KEY] = isEnabled }
    }

    /**
     * These flows must stay declared below dataStore. Property initializers run in declaration
     * order, so moving them above it would read dataStore before it is assigned and fail when the
     * class is constructed.
     */
    private val debugDrawerExcludedAdPlacementFolders: Flow<Set<String>> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_EXCLUDED_AD_PLACEMENT_FOLDERS_KEY] ?: emptySet() }

    private val debugDrawerEndlessIba: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_ENDLESS_IBA_KEY] ?: false }

    private val cocosEndlessIba: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_ENDLESS_IBA_KEY] ?: false }

    private val debugDrawerMetaNativeAd: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_META_NATIVE_AD_KEY] ?: false }

    private val debugDrawerMetaNativeBannerAd: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_META_NATIVE_BANNER_AD_KEY] ?: false }

    private val debugDrawerSmartHeaderAdEnabled: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_SMART_HEADER_AD_KEY] ?: false }

    private val debugDrawerId5Enabled: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_ID5_KEY] ?: false }

    private val cocosHTMLBannerFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_HTML_BANNER_KEY] ?: false }

    private val cocosGoogleBannerFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_GOOGLE_BANNER_KEY] ?: false }

    private val cocosUnifiedInboxAdsFeatureEnabledFlow: Flow<Boolean> = dataStore.data
        .map { preferences -> preferences[COCOS_UNIFIED_INBOX_ADS_KEY] ?: false }

    private val cocosExcludedAdPlacementFolders: Flow<Set<String>> = dataStore.data
        .map { preferences -> preferences[COCOS_EXCLUDED_AD_PLACEMENT_FOLDERS_KEY] ?: emptySet() }
}

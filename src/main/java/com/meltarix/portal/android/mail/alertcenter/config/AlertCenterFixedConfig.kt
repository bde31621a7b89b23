package com.meltarix.portal.android.mail.alertcenter.config

import android.content.Context
import android.content.pm.ApplicationInfo
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The alert center's settings that don't come from its server: the feature switches (remote config
 * and debug drawer), the fake header of debug builds, and whether an account's brand has an alert center.
 */
class AlertCenterFixedConfig(
    context: Context,
    private val accountManager: AccountManager,
) {
    private val dataStoreManager = AlertCenterDataStoreManager(context.applicationContext)

    /**
     * The debug drawer switches only count in debuggable builds.
     */
    private val isDebug: Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isAlertCenterFeatureEnabledFlow(accountId: AccountId): Flow<Boolean> =
        dataStoreManager.isAlertCenterFeatureEnabled(isDebug).map { enabled ->
            enabled && accountManager.getAccountOrNull(accountId)?.capabilities?.isAlertCenterCapable() == true
        }

    suspend fun isAlertCenterFeatureEnabled(accountId: AccountId): Boolean =
        isAlertCenterFeatureEnabledFlow(accountId).first()

    fun getDebugDrawerAlertCenterFeatureEnabledFlow(): Flow<Boolean> =
        dataStoreManager.debugDrawerAlertCenterFeatureEnabledFlow

    suspend fun setDebugDrawerAlertCenterFeatureEnabled(isEnabled: Boolean) =
        dataStoreManager.setDebugDrawerAlertCenterFeatureEnabled(isEnabled)

    suspend fun isFakeHeaderEnabled(): Boolean = dataStoreManager.isAlertCenterFakeHeaderEnabled(isDebug).first()

    suspend fun setFakeHeaderEnabled(isEnabled: Boolean) = dataStoreManager.setFakeHeaderEnabled(isEnabled)
}

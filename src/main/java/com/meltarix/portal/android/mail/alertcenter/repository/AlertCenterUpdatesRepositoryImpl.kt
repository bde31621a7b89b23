package com.meltarix.portal.android.mail.alertcenter.repository

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterUpdateAlertDao
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterUpdateAlertStateEntity
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AppUpdateNotificationProvider
import com.meltarix.portal.android.mail.commons.appupdate.FlexibleUpdateCheckResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app update alert: a local alert shown with the server's alerts while a flexible app update is
 * available. Its state (read, archived) is kept in the database, not on the server.
 */
class AlertCenterUpdatesRepositoryImpl(
    private val alertCenterModuleAdapter: AlertCenterModuleAdapter,
    private val appUpdateNotificationProvider: AppUpdateNotificationProvider,
    private val alertCenterUpdateAlertDao: AlertCenterUpdateAlertDao,
) {

    /**
     * Checks for an app update. A newly available version starts a new unread alert; no update ends the
     * alert; an inconclusive or failed check keeps what is stored.
     */
    suspend fun refreshUpdateAlert() {
        val stored = alertCenterUpdateAlertDao.getUpdateAlertState()
        when (val result = alertCenterModuleAdapter.checkFlexibleUpdateAvailability()) {
            is FlexibleUpdateCheckResult.Available ->
                if (stored == null || !stored.isAvailable || stored.targetVersionCode != result.availableVersionCode) {
                    alertCenterUpdateAlertDao.insert(
                        AlertCenterUpdateAlertStateEntity(
                            isAvailable = true,
                            alertState = AlertState.UNREAD.name,
                            targetVersionCode = result.availableVersionCode,
                            creationTimestamp = System.currentTimeMillis(),
                        )
                    )
                }
            FlexibleUpdateCheckResult.NoUpdateAvailable ->
                alertCenterUpdateAlertDao.insert(AlertCenterUpdateAlertStateEntity(isAvailable = false))
            else -> Unit
        }
    }

    /**
     * The update alert as the server's alerts look, or null when no update is available.
     */
    suspend fun getUpdateAlertItem(): AlertItemDto? =
        alertCenterUpdateAlertDao.getUpdateAlertState()?.takeIf { it.isAvailable }?.let { state ->
            appUpdateNotificationProvider.getFlexibleAppUpdateAlertItem(state.creationTimestamp)
                .copy(state = state.alertState)
        }

    /**
     * 1 while the update alert is available and unread, else 0.
     */
    fun getUnreadUpdateAlertCountFlow(): Flow<Int> =
        alertCenterUpdateAlertDao.getUpdateAlertStateFlow().map { state ->
            if (state != null && state.isAvailable && state.alertState == AlertState.UNREAD.name) 1 else 0
        }

    fun isUpdateAlert(request: UpdateAlertStateRequest): Boolean = appUpdateNotificationProvider.isUpdateAlert(request)

    suspend fun updateAlertState(request: UpdateAlertStateRequest) {
        alertCenterUpdateAlertDao.getUpdateAlertState()?.let { state ->
            alertCenterUpdateAlertDao.insert(state.copy(alertState = request.getAlertState().name))
        }
    }
}

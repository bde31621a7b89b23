/*
 * Screen state for the alert center: loading, a failure carrying the repository error, or loaded
 * active and archived card lists.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterResponseError

sealed class AlertCenterState {
    data object Loading : AlertCenterState()

    data class Failed(val error: AlertCenterResponseError) : AlertCenterState()

    /**
     * Active and archived alerts are held as separate lists.
     */
    data class Success(
        val activeAlerts: List<AlertItemCard>,
        val archivedAlerts: List<AlertItemCard>
    ) : AlertCenterState()
}

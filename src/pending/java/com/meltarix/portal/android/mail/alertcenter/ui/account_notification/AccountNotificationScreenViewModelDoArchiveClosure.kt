/*
 * Archives one alert card and mirrors the change in the screen state. Cards whose target is not
 * app_update go to the repository with state archived, while app_update cards only store the
 * current time on the view model. If the current state is Success, the card leaves the active list
 * and joins the archived list with state ARCHIVED, and a new Success state is emitted. Any other
 * state is left unchanged.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import kotlinx.coroutines.CoroutineScope

internal class AccountNotificationScreenViewModelDoArchiveClosure(
    private val alertItemCard: AlertItemCard,
    private val viewModel: AccountNotificationScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (alertItemCard.target != "app_update") {
            val updateAlertStateRequestBody =
                UpdateAlertStateRequest(alertItemCard.name, alertItemCard.target, "archived")
            // Throws if accountId is null at this point.
            viewModel.alertCenterRepository.updateAlertItems(viewModel.accountId!!, updateAlertStateRequestBody)
        } else {
            viewModel.lastTimeAlertUpdateAppArchived = System.currentTimeMillis()
        }
        val value = viewModel.alertsState.value
        if (value is AlertCenterState.Success) {
            // Removes every active entry with the same name and target that is not already
            // archived.
            val alerts = value.activeAlerts.filterNot { alertItem ->
                alertItem.name == alertItemCard.name &&
                    alertItem.target == alertItemCard.target &&
                    alertItem.state != AlertState.ARCHIVED
            }
            val archivedAlerts: List<AlertItemCard> =
                (
                    value.archivedAlerts +
                        alertItemCard.copy(
                            date = alertItemCard.date,
                            state = AlertState.ARCHIVED
                        )
                    ).sortedByDescending {
                    // Keeps the archived list newest first by timestamp.
                    DateConvertor.toTimeStamp(it.date)
                }
            viewModel._alertsState.emit(AlertCenterState.Success(alerts, archivedAlerts))
        }
    }
}

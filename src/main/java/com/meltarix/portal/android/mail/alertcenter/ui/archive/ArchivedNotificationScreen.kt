/*
 * Renders the archived alerts screen and registers it as a navigation3 entry. The public extension
 * archiveScreenDestination binds ArchivedNotificationScreenDestination to the private screen
 * composable. It passes through a shared AlertCenterState holder and callbacks that belong to the
 * caller. The screen draws a top bar with a back icon and hands a display event to LaunchOnResume.
 * It then switches on the current state to show a failure view, a loader, or the archived alerts
 * list. Clicks, visibility changes and exposure tracking all leave through the supplied lambdas,
 * so the screen keeps no state of its own.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.archive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.mail.alertcenter.R
import com.meltarix.portal.android.mail.alertcenter.ui.ArchivedNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AlertCenterState
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.LaunchOnResume
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list.AlertsComposable
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list.FailedComposable
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list.LoaderComposable
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.back_button.AlertCenterBackIconComposable
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event.AlertCenterEvent
import com.meltarix.portal.android.mail.tracking2.model.EventType

/**
 * Holds no state: everything comes from alertCenterState and the lambdas. The two click callbacks
 * may be null and are forwarded unchanged to AlertsComposable.
 */
@Composable
private fun ArchivedNotificationScreen(
    alertCenterState: State<AlertCenterState>,
    onBackClick: () -> Unit,
    onDisplayed: (AlertCenterEvent, EventType) -> Unit,
    onItemClicked: ((AlertItemCard) -> Unit)?,
    onCardItemClicked: ((AlertItemCard) -> Unit)?,
    trackExpose: (ExposeEvent, List<AlertItemCard>) -> Unit,
    updateVisibility: (List<AlertItemCard>) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LooksTopAppBar2(
            title = {},
            navigationIcon = {
                AlertCenterBackIconComposable(onNavigateBack = onBackClick)
            },
        )
        // The ArchiveDisplay event with EventType "load" is wrapped in LaunchOnResume rather than
        // called directly in the body. Called directly, it would run on every recomposition.
        LaunchOnResume {
            onDisplayed(AlertCenterEvent.ArchiveDisplay, EventType("load"))
        }
        // Reading value during composition subscribes this screen to the holder, so replacing the
        // state swaps the body. Only Success carries data. Its archivedAlerts go to
        // AlertsComposable with the archive empty-state image and texts and with onDismiss set to
        // null. The list's resume callback reports its alerts as ArchiveListExposeOrUpdate through
        // trackExpose.
        when (val state = alertCenterState.value) {
            is AlertCenterState.Failed -> FailedComposable()
            is AlertCenterState.Loading -> LoaderComposable()
            is AlertCenterState.Success -> AlertsComposable(
                alerts = state.archivedAlerts,
                emptyImage = R.raw.alert_center_archive_empty_state_image,
                emptyTitle = R.string.archive_empty_screen_title,
                emptySubtitle = R.string.archive_empty_screen_body,
                onAlertClick = onItemClicked,
                onAlertAction = onCardItemClicked,
                onDismiss = null,
                updateVisibility = updateVisibility,
                onResume = { alerts ->
                    trackExpose(
                        AlertCenterEvent.ArchiveDisplay.ArchiveListExposeOrUpdate,
                        alerts,
                    )
                },
            )
        }
    }
}

/**
 * Extension on the navigation entry provider scope that adds the archive screen. Every argument is
 * passed straight through, so the caller owns the state holder and decides what each callback
 * does.
 */
fun EntryProviderScope<NavKey>.archiveScreenDestination(
    alertCenterState: State<AlertCenterState>,
    onBackClick: () -> Unit,
    onItemClicked: ((AlertItemCard) -> Unit)?,
    onCardItemClicked: ((AlertItemCard) -> Unit)?,
    updateVisibility: (List<AlertItemCard>) -> Unit,
    onDisplayed: (AlertCenterEvent, EventType) -> Unit,
    trackExpose: (ExposeEvent, List<AlertItemCard>) -> Unit,
) {
    // Content shown whenever the back stack holds an ArchivedNotificationScreenDestination key.
    entry<ArchivedNotificationScreenDestination> {
        ArchivedNotificationScreen(
            alertCenterState = alertCenterState,
            onBackClick = onBackClick,
            onDisplayed = onDisplayed,
            onItemClicked = onItemClicked,
            onCardItemClicked = onCardItemClicked,
            updateVisibility = updateVisibility,
            trackExpose = trackExpose,
        )
    }
}

@LightDarkPreview
@MultipleLanguagePreview
@PortraitLandscapePreview
@Composable
private fun Preview(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    // The preview state starts as Loading and nothing changes it, so the preview shows only the
    // top bar and the loader. remember keeps the same holder across preview recompositions.
    val alertCenterState = remember { mutableStateOf<AlertCenterState>(AlertCenterState.Loading) }
    PreviewLayout(brand = brand) {
        Surface {
            // All callbacks are no-ops or null, so interacting with the preview has no effect.
            ArchivedNotificationScreen(
                alertCenterState = alertCenterState,
                onBackClick = {
                },
                onDisplayed = { _, _ -> }, onItemClicked = null, onCardItemClicked = null, updateVisibility = {}, trackExpose = { _, _ -> },
            )
        }
    }
}

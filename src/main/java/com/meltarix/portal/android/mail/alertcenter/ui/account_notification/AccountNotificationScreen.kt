/*
 * Renders the account-notification alert screen and registers it as a Navigation 3 entry. The
 * public destination function passes caller-supplied state and callbacks straight into the private
 * screen. The screen draws a top bar with back and archive actions and reports a display event on
 * resume. It then branches on the current AlertCenterState to show a loader, the alerts list with
 * its empty-state resources, or a failure snackbar. Apart from the snackbar host, every piece of
 * data and every action comes from the passed State and lambdas.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import android.content.Intent
import android.provider.Settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.mail.alertcenter.R
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterResponseError
import com.meltarix.portal.android.mail.alertcenter.ui.AccountNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.LaunchOnResume
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list.AlertsComposable
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list.LoaderComposable
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.back_button.AlertCenterBackIconComposable
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.EventType

import java.util.Locale

/**
 * Reads alertCenterState.value during composition, so any change to the State recomposes this
 * screen and swaps the body; null item callbacks are handed to AlertsComposable unchanged.
 */
@Composable
@Suppress("LongParameterList")
private fun AccountNotificationScreen(
    alertCenterState: State<AlertCenterState>,
    onBackClick: () -> Unit,
    onArchiveClick: () -> Unit,
    onDisplayed: (Tracking2Event.AlertCenterEvent, EventType) -> Unit,
    onItemClicked: ((AlertItemCard) -> Unit)?,
    onCardItemClicked: ((AlertItemCard) -> Unit)?,
    onItemSwiped: ((AlertItemCard) -> Unit)?,
    updateVisibility: (List<AlertItemCard>) -> Unit,
    refresh: () -> Unit,
    trackExpose: (ExposeEvent, List<AlertItemCard>) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        LooksTopAppBar2(
            title = { Text(stringResource(id = R.string.destination_screen_title)) },
            navigationIcon = { AlertCenterBackIconComposable(onBackClick) },
            actions = { AlertCenterAction(onArchiveClick) }
        )
        // Runs on every resume, not only on first composition, so coming back from another screen
        // reports the "load" display event again.
        LaunchOnResume {
            onDisplayed(
                Tracking2Event.AlertCenterEvent.AlertsDisplay,
                EventType("load")
            )
        }
        // Binding the value once lets the smart cast expose activeAlerts on Success and the error
        // on Failed.
        when (val state = alertCenterState.value) {
            is AlertCenterState.Loading -> LoaderComposable()
            is AlertCenterState.Success -> AlertsComposable(
                state.activeAlerts,
                R.raw.alert_center_account_notifications_empty_state_image,
                R.string.account_notification_empty_screen_title,
                R.string.account_notification_empty_screen_body,
                onAlertClick = onItemClicked,
                onAlertAction = onCardItemClicked,
                onDismiss = onItemSwiped,
                updateVisibility = updateVisibility,
                onResume = { visibleItems ->
                    trackExpose(
                        Tracking2Event.AlertCenterEvent.AlertsDisplay.AlertListExposeOrUpdate,
                        visibleItems
                    )
                }
            )
            is AlertCenterState.Failed -> AlertCenterFailedScreen(state, refresh)
        }
    }
}

/**
 * Shows a snackbar describing the failure whose action opens Wi-Fi settings for network errors and
 * calls refresh for the other error kinds.
 */
@Composable
private fun AlertCenterFailedScreen(
    apiFetchState: AlertCenterState.Failed,
    refresh: () -> Unit
) {
    // A FeatureUnavailable error shows nothing at all, so the area below the top bar stays empty
    // for that case.
    if (apiFetchState.error is AlertCenterResponseError.FeatureUnavailable) return

    val snackbarHostState = remember { SnackbarHostState() }
    // The Scaffold has empty content and is here only to host the snackbar.
    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        },
        content = { }
    )

    // Listing FeatureUnavailable here keeps the when expression covering every error subtype,
    // which a when used as a value must do.
    val messageWithAction = when (apiFetchState.error) {
        is AlertCenterResponseError.NetworkConnection -> Pair(
            stringResource(id = R.string.network_connection_error),
            stringResource(id = R.string.settings_action)
        )
        is AlertCenterResponseError.ServerError,
        is AlertCenterResponseError.FeatureUnavailable,
        is AlertCenterResponseError.UnknownError ->
            Pair(stringResource(id = R.string.something_wrong), stringResource(id = R.string.retry_action))
    }
    val context = LocalContext.current
    // Keyed on the message and label pair, so a new Failed state with the same error kind keeps
    // the running snackbar instead of relaunching it; leaving composition cancels the effect and
    // the pending showSnackbar with it.
    LaunchedEffect(messageWithAction) {
        val result = snackbarHostState.showSnackbar(
            message = messageWithAction.first,
            actionLabel = messageWithAction.second.uppercase(Locale.getDefault()),
            duration = SnackbarDuration.Indefinite
        )
        // A dismissal without the action does nothing, so the user stays on the failure screen
        // until the state changes.
        if (result == SnackbarResult.ActionPerformed) {
            when (apiFetchState.error) {
                is AlertCenterResponseError.NetworkConnection ->
                    context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))

                is AlertCenterResponseError.ServerError,
                is AlertCenterResponseError.FeatureUnavailable -> refresh()
                is AlertCenterResponseError.UnknownError -> refresh()
            }
        }
    }
}

/**
 * Registers the screen for AccountNotificationScreenDestination keys; the content lambda runs
 * whenever that key is shown from the back stack, and every argument is forwarded unchanged.
 */
@Suppress("LongParameterList")
fun EntryProviderScope<NavKey>.accountNotificationScreenDestination(
    alertCenterState: State<AlertCenterState>,
    onBackClick: () -> Unit,
    onArchiveClick: () -> Unit,
    onDisplayed: (Tracking2Event.AlertCenterEvent, EventType) -> Unit,
    onItemClicked: ((AlertItemCard) -> Unit)?,
    onCardItemClicked: ((AlertItemCard) -> Unit)?,
    onItemSwiped: ((AlertItemCard) -> Unit)?,
    updateVisibility: (List<AlertItemCard>) -> Unit,
    refresh: () -> Unit,
    trackExpose: (ExposeEvent, List<AlertItemCard>) -> Unit
) {
    entry<AccountNotificationScreenDestination> {
        AccountNotificationScreen(
            alertCenterState = alertCenterState,
            onBackClick = onBackClick,
            onArchiveClick = onArchiveClick,
            onDisplayed = onDisplayed,
            onItemClicked = onItemClicked,
            onCardItemClicked = onCardItemClicked,
            onItemSwiped = onItemSwiped,
            updateVisibility = updateVisibility,
            refresh = refresh,
            trackExpose = trackExpose
        )
    }
}

/**
 * Top-bar archive button whose click goes straight to the caller's onArchiveClick.
 */
@Composable
private fun AlertCenterAction(
    onClick: () -> Unit
) {
    LooksIconButton(
        onClick = onClick
    ) {
        Icon(imageVector = Icons.Outlined.Archive, contentDescription = null)
    }
}

/**
 * Previews the screen across brands, languages, light and dark themes and both orientations.
 */
@MultipleLanguagePreview
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun Preview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand
) {
    // Starts in a Failed state with a NetworkConnection error, so the preview takes the failure
    // path with the network message and settings action.
    val state = remember {
        mutableStateOf(
            AlertCenterState.Failed(
                AlertCenterResponseError.NetworkConnection()
            )
        )
    }
    PreviewLayout(brand = brand) {
        // No-op lambdas and null item callbacks are enough here, because the failure branch never
        // calls the list callbacks.
        AccountNotificationScreen(
            alertCenterState = state,
            onBackClick = { },
            onArchiveClick = { },
            onDisplayed = { t, u -> },
            onItemClicked = null,
            onCardItemClicked = null,
            onItemSwiped = null,
            updateVisibility = { },
            refresh = { },
            trackExpose = { t, u -> }
        )
    }
}

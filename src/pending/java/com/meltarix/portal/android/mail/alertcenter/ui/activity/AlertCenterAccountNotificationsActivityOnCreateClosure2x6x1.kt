/*
 * Shows the alert center as two screens, the account notification list and the archive, inside a
 * Navigation 3 NavDisplay that slides between them. invoke creates a navigation state and a
 * navigator over it, then builds remembered callbacks that pass user actions and tracking events
 * to the activity's view model. Both screens are registered in one entry provider and read the
 * same alertCenterState. The archive icon pushes the archive destination, while the archive's
 * header back and system back both pop it through the navigator.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.activity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay

import com.meltarix.portal.android.mail.alertcenter.ui.AlertCenterNavigator
import com.meltarix.portal.android.mail.alertcenter.ui.ArchivedNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AlertCenterState
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.accountNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.archive.archiveScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.rememberAlertCenterNavigationState
import com.meltarix.portal.android.mail.alertcenter.ui.toEntries
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Alert center content: navigation between the account notification list and the archive.
 */
internal class AlertCenterAccountNotificationsActivityOnCreateClosure2x6x1(
    private val alertCenterState: State<AlertCenterState>,
    private val activity: AlertCenterAccountNotificationsActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = rememberAlertCenterNavigationState()
        // Remembered without keys, so one navigator lasts for the whole composition and keeps
        // wrapping the state object from the first composition.
        val navigator = remember { AlertCenterNavigator(state) }
        // Leaves the alert center by finishing the activity rather than by popping the back stack.
        // Keying on activity keeps the lambda identity stable across recompositions.
        val onAccountNotificationsClick = remember(activity) { { activity.finish() } }
        // Logs the archive tap under the AlertsDisplay group first and then pushes the archive
        // screen. It is keyed on navigator as well as activity because the lambda captures both.
        val onArchiveClick =
            remember(activity, navigator) {
                {
                    activity.viewModel.trackRegularEvent(
                        tracking2Event = Tracking2Event.AlertCenterEvent.AlertsDisplay.alertClickArchive,
                        eventsToCreate = Tracking2Event.AlertCenterEvent.AlertsDisplay,
                        userInteractionInfo =
                            UserInteractionInfo(
                                name = "header.alerts.archive.icon",
                                type = "tap",
                            ),
                    )
                    navigator.navigate(ArchivedNotificationScreenDestination)
                }
            }
        // Has the same body as onScreenArchivedViewEvents but is a separate value, so each
        // destination gets its own callback instance.
        val onScreenViewEvents: (Tracking2Event.AlertCenterEvent, EventType) -> Unit =
            remember(activity) {
                { event, eventType ->
                    activity.viewModel.trackScreenViewEvent(event, eventType = eventType)
                }
            }
        // The list's more-menu and card taps call the same view model methods as their archive
        // counterparts below.
        val onMoreMenuClick: (AlertItemCard) -> Unit =
            remember(activity) {
                {
                    activity.viewModel.alertItemButtonClicked(it)
                }
            }
        val onItemClick: (AlertItemCard) -> Unit =
            remember(activity) {
                {
                    activity.viewModel.onCardItemClicked(it)
                }
            }
        // Only the main list gets an archive-item action; the archive destination receives no
        // matching callback.
        val onArchiveItem: (AlertItemCard) -> Unit =
            remember(activity) {
                {
                    activity.viewModel.doArchive(it)
                }
            }
        // Passes true as the second argument, where the archive list's version passes false; this
        // flag is the only difference between the two visibility callbacks.
        val onVisibleItems: (List<AlertItemCard>) -> Unit =
            remember(activity) {
                { alerts ->
                    activity.viewModel.updateVisibility(alerts, true)
                }
            }
        // Files exposure events under AlertsDisplay, while onTrackArchivedExposure files them
        // under ArchiveDisplay.
        val onTrackExposure: (ExposeEvent, List<AlertItemCard>) -> Unit =
            remember(activity) {
                { tracking2Event, trackingElements ->
                    activity.viewModel.trackRegularEvent(
                        tracking2Event,
                        Tracking2Event.AlertCenterEvent.AlertsDisplay,
                        trackingElements,
                    )
                }
            }

        // Records the back tap under ArchiveDisplay before popping. Popping first would run the
        // tracking call after the archive screen has started to leave.
        val onBackClick = remember(activity, navigator) {
            {
                activity.viewModel.trackRegularEvent(
                    tracking2Event = Tracking2Event.AlertCenterEvent.ArchiveDisplay.alertBackToAlertList,
                    eventsToCreate = Tracking2Event.AlertCenterEvent.ArchiveDisplay,
                    userInteractionInfo =
                        UserInteractionInfo(
                            name = "header.alerts.back",
                            type = "tap",
                        ),
                )
                navigator.goBack()
            }
        }

        val onScreenArchivedViewEvents: (Tracking2Event.AlertCenterEvent, EventType) -> Unit =
            remember(activity) {
                { event, eventType ->
                    activity.viewModel.trackScreenViewEvent(event, eventType = eventType)
                }
            }

        val onMoreArchivedMenuClick: (AlertItemCard) -> Unit =
            remember(activity) {
                {
                    activity.viewModel.alertItemButtonClicked(it)
                }
            }

        val onArchivedItemClick: (AlertItemCard) -> Unit =
            remember(activity) {
                {
                    activity.viewModel.onCardItemClicked(it)
                }
            }

        // The false flag marks these visible items as coming from the archive list.
        val onVisibleArchivedItems: (List<AlertItemCard>) -> Unit =
            remember(activity) {
                { alerts ->
                    activity.viewModel.updateVisibility(alerts, false)
                }
            }

        // Passes the tracked cards as the third argument, just as the main list's exposure
        // callback does, but groups them under ArchiveDisplay.
        val onTrackArchivedExposure: (ExposeEvent, List<AlertItemCard>) -> Unit =
            remember(activity) {
                { tracking2Event, trackingElements ->
                    activity.viewModel.trackRegularEvent(
                        tracking2Event,
                        eventsToCreate = Tracking2Event.AlertCenterEvent.ArchiveDisplay,
                        trackingElements,
                    )
                }
            }

        // Built anew on each recomposition rather than remembered. It maps both destination types
        // to their screens, each with its own set of callbacks.
        val alertCenterNavEntryProvider =
            entryProvider {
                accountNotificationScreenDestination(
                    alertCenterState = alertCenterState,
                    onAccountNotificationsClick = onAccountNotificationsClick,
                    onArchiveClick = onArchiveClick,
                    onScreenViewEvents = onScreenViewEvents,
                    onMoreMenuClick = onMoreMenuClick,
                    onItemClick = onItemClick,
                    onArchiveItem = onArchiveItem,
                    onVisibleItems = onVisibleItems,
                    onTrackExposure = onTrackExposure,
                )

                archiveScreenDestination(
                    alertCenterState = alertCenterState,
                    onBackClick = onBackClick,
                    onScreenViewEvents = onScreenArchivedViewEvents,
                    onMoreMenuClick = onMoreArchivedMenuClick,
                    onItemClick = onArchivedItemClick,
                    onVisibleItems = onVisibleArchivedItems,
                    onTrackExposure = onTrackArchivedExposure,
                )
            }
        // Pushes slide both the incoming and outgoing content to the left, and pops slide both to
        // the right. System back calls navigator.goBack directly, so unlike the archive header's
        // back button it logs no tracking event.
        NavDisplay(
            entries = state.toEntries(alertCenterNavEntryProvider),
            transitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                ) togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            },
            popTransitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                ) togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
            },
            onBack = { navigator.goBack() },
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        )
    }
}

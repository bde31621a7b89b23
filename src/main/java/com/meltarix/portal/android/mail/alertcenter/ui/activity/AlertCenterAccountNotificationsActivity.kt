/*
 * Shows an account's alert list and its archive as two Compose destinations inside one NavDisplay,
 * backed by a navigation state and a navigator. onCreate injects dependencies, builds the view
 * model from the saved bundle or the intent extras, and then sets the content. Both destinations
 * read the same alertsState and pass clicks, visibility changes and tracking to that one view
 * model. Call-to-action resolutions that the view model emits go through the injected dispatcher
 * together with the purchase launcher. A purchase result sets a view-model flag, and that flag
 * shows a success dialog.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModule
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.ui.AlertCenterNavigator
import com.meltarix.portal.android.mail.alertcenter.ui.ArchivedNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModel
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModelFactory
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.accountNotificationScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.archive.archiveScreenDestination
import com.meltarix.portal.android.mail.alertcenter.ui.rememberAlertCenterNavigationState
import com.meltarix.portal.android.mail.alertcenter.ui.toEntries
import com.meltarix.portal.android.mail.alertcenter.ui.util.composables.dialogs.InAppPurchaseSuccessDialog
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.commons.util.extension.themedEnableEdgeToEdge
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The order in onCreate matters: injection and view-model creation come before setContent, because
 * the effects and callbacks inside the content read both lateinit fields.
 */
class AlertCenterAccountNotificationsActivity : AppCompatActivity() {
    /**
     * Filled by the component injection in onCreate. It is read only inside the LaunchedEffect,
     * which runs after injection, so the lateinit access does not throw.
     */
    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    /**
     * Assigned in onCreate. The purchase callback also reads it, so that callback depends on
     * onCreate having already run.
     */
    private lateinit var viewModel: AccountNotificationScreenViewModel

    /**
     * Created as a property initializer, during construction and before onCreate. The callback
     * ignores its argument and sets the dialog flag to true each time it is called.
     */
    private val iapResultsLauncher =
        setupInAppPurchaseActivityLauncher { _ ->
            viewModel.setShowInAppPurchaseSuccessDialog(true)
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call must come before anything reads anaDispatcher.
        AlertCenterModule.component.inject(this)

        // On a fresh launch savedInstanceState is null, so the intent extras go to the factory.
        // After recreation the saved bundle is used instead. ViewModelProvider returns an existing
        // instance when one is already held for this activity, and in that case the factory is not
        // used.
        viewModel =
            ViewModelProvider(
                this,
                AccountNotificationScreenViewModelFactory(this, savedInstanceState ?: intent.extras),
            )[AccountNotificationScreenViewModel::class.java]

        setContent {
            // The constant key starts this collection once when the content enters composition.
            // launchIn(this) ties the collection to the effect's coroutine, which is cancelled
            // when the content leaves composition. The first component of each emitted pair is
            // ignored.
            LaunchedEffect(true) {
                // An alert's call to action is resolved by the view model; the resolution is
                // dispatched here, with the purchase launcher for in-app purchase destinations.
                viewModel.launchAnaNavigate
                    .onEach { (_, resolution) ->
                        anaDispatcher.dispatch(
                            resolution,
                            this@AlertCenterAccountNotificationsActivity,
                            listOf(iapResultsLauncher),
                        )
                    }.launchIn(this)
            }

            // The State object is passed on, not its value, so each destination reads the current
            // alerts itself. Collection pauses while the lifecycle is below STARTED.
            val alertsState = viewModel.alertsState.collectAsStateWithLifecycle()
            LooksTheme {
                Surface {
                    // Holds the back stack that NavDisplay renders through toEntries.
                    val navigationState = rememberAlertCenterNavigationState()
                    // remember keeps one navigator across recompositions, so the callbacks built
                    // below all drive the same navigation state.
                    val navigator =
                        remember {
                            AlertCenterNavigator(navigationState)
                        }
                    // Maps each destination on the stack to its screen content. The provider is
                    // rebuilt on every recomposition of this scope.
                    val alertCenterEntryBuilder =
                        entryProvider {
                            // The alert list is the screen that finishes the activity on back.
                            // Tapping archive records the tap under AlertsDisplay and then pushes
                            // the archive destination. A swipe archives the item through
                            // doArchive. Only this screen receives refresh and swipe handlers.
                            accountNotificationScreenDestination(
                                alertCenterState = alertsState,
                                onBackClick = { this@AlertCenterAccountNotificationsActivity.finish() },
                                onArchiveClick = {
                                    viewModel.trackRegularEvent(
                                        tracking2Event = Tracking2Event.AlertCenterEvent.AlertsDisplay.alertClickArchive,
                                        parentEvent = Tracking2Event.AlertCenterEvent.AlertsDisplay,
                                        userInteractionInfo =
                                            UserInteractionInfo(
                                                componentPath = "header.alerts.archive.icon",
                                                eventType = "tap",
                                            ),
                                    )
                                    navigator.navigate(ArchivedNotificationScreenDestination)
                                },
                                onDisplayed = { eventName: Tracking2Event.AlertCenterEvent, trackType: EventType ->
                                    viewModel.trackScreenViewEvent(screenViewEvent = eventName, eventType = trackType)
                                },
                                onItemClicked = viewModel::alertItemButtonClicked,
                                onCardItemClicked = viewModel::onCardItemClicked,
                                onItemSwiped = viewModel::doArchive,
                                updateVisibility = {
                                    viewModel.updateVisibility(alertItemCards = it, isAlertListVisibility = true)
                                },
                                refresh = { viewModel.refresh() },
                                trackExpose = { eventName: ExposeEvent, cards: List<AlertItemCard> ->
                                    viewModel.trackRegularEvent(
                                        tracking2Event = eventName,
                                        parentEvent = Tracking2Event.AlertCenterEvent.AlertsDisplay,
                                        alertItemCards = cards,
                                    )
                                },
                            )
                            // The archive destination passes isAlertListVisibility = false and
                            // tracks under ArchiveDisplay. The alert list passes true and tracks
                            // under AlertsDisplay, which keeps visibility and tracking events
                            // attributed to the screen that produced them.
                            archiveScreenDestination(
                                alertCenterState = alertsState,
                                onBackClick = {
                                    viewModel.trackRegularEvent(
                                        tracking2Event = Tracking2Event.AlertCenterEvent.ArchiveDisplay.alertBackToAlertList,
                                        parentEvent = Tracking2Event.AlertCenterEvent.ArchiveDisplay,
                                        userInteractionInfo =
                                            UserInteractionInfo(
                                                componentPath = "header.alerts.back",
                                                eventType = "tap",
                                            ),
                                    )

                                    navigator.goBack()
                                },
                                onItemClicked = viewModel::alertItemButtonClicked,
                                onCardItemClicked = viewModel::onCardItemClicked,
                                updateVisibility = {
                                    viewModel.updateVisibility(alertItemCards = it, isAlertListVisibility = false)
                                },
                                onDisplayed = { eventName: Tracking2Event.AlertCenterEvent, trackType: EventType ->
                                    viewModel.trackScreenViewEvent(screenViewEvent = eventName, eventType = trackType)
                                },
                                trackExpose = { eventName: ExposeEvent, cards: List<AlertItemCard> ->
                                    viewModel.trackRegularEvent(
                                        tracking2Event = eventName,
                                        parentEvent = Tracking2Event.AlertCenterEvent.ArchiveDisplay,
                                        alertItemCards = cards,
                                    )
                                },
                            )
                        }
                    // Pushes slide the new screen in from the left side of travel, and pops slide
                    // the other way. System back is sent to navigator.goBack, the same call the
                    // archive screen's back button makes after it tracks the tap.
                    NavDisplay(
                        entries = navigationState.toEntries(alertCenterEntryBuilder),
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .navigationBarsPadding(),
                        transitionSpec = {
                            slideIntoContainer(SlideDirection.Left) togetherWith
                                slideOutOfContainer(SlideDirection.Left)
                        },
                        popTransitionSpec = {
                            slideIntoContainer(SlideDirection.Right) togetherWith
                                slideOutOfContainer(SlideDirection.Right)
                        },
                        onBack = { navigator.goBack() },
                    )
                }

                // Uses collectAsState, which, unlike alertsState, keeps collecting regardless of
                // lifecycle state. Dismissing the dialog sets the flag back to false, so it stays
                // hidden until the next purchase result.
                val showIapSuccessDialog by viewModel.showInAppPurchaseSuccesDialog.collectAsState()
                InAppPurchaseSuccessDialog(showIapSuccessDialog) {
                    viewModel.setShowInAppPurchaseSuccessDialog(false)
                }

                // Called in the composition body, so it runs again on every recomposition of this
                // scope, not just once.
                this@AlertCenterAccountNotificationsActivity.themedEnableEdgeToEdge()

                // Status bar icons follow the system theme
                val isDarkTheme = isSystemInDarkTheme()
                // SideEffect runs after each successful composition, so the status bar follows
                // theme changes. For example, in dark theme isDarkTheme is true, which sets
                // isAppearanceLightStatusBars to false and gives light icons on the dark bar.
                SideEffect {
                    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkTheme
                }
            }
        }
    }

    companion object {
        /**
         * Public key string with the literal value "account", exposed through the companion so
         * other code can refer to it without an instance.
         */
        const val ACCOUNT_KEY = "account"
    }
}

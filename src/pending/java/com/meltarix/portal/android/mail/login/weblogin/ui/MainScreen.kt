/*
 * Draws the web login screen that the state's screen value selects: a constraint layout with a top
 * bar, a logo with a services block, a snackbar host and the authorisation options, or a centred
 * spinner while loading. MainScreen decides what goes in each slot and passes the slots as
 * composable lambdas to MainScreenContent, which only positions them by layout id. In portrait,
 * the services block expands once with an animation, driven by a saveable flag and a transition
 * state that runs from false to true. Once that transition is idle, the flag is cleared so later
 * compositions show the block without animating. A preview renders the screen with an indefinite
 * test snackbar.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.weblogin.models.Screen
import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginState

@Composable
fun MainScreen(
    uiState: WebLoginState,
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    authorisationOptions: @Composable () -> Unit,
    showDeveloperDialog: () -> Unit = MainScreenMainScreenClosure,
) {
    // Because this flag is saveable, once it is cleared it stays cleared across configuration
    // changes, so the services block is not animated again after a rotation.
    var showInitialAnimation by rememberSaveable(init = MainScreenMainScreenShowInitialAnimationClosure2)
    // Starting at false with a target of true makes AnimatedVisibility run its enter transition on
    // first composition, because the block is not visible until the transition completes.
    val transitionState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    // The state becomes idle only when currentState reaches the target, which needs the
    // AnimatedVisibility to be composed. In landscape it is not composed, so the flag stays set
    // until the block is shown in portrait. SideEffect delays the write until composition has
    // finished.
    if (transitionState.isIdle) {
        SideEffect {
            showInitialAnimation = false
        }
    }
    val configuration = LocalConfiguration.current
    val modifier = Modifier
        .fillMaxSize()
        .background(LooksTheme.colors.background)
    // Only MAIN and LOADING draw anything; every other screen value leaves this composable empty.
    when (uiState.screen) {
        Screen.MAIN -> MainScreenContent(
            state = snackbarHostState,
            modifier = modifier,
            topBar = {
                if (uiState.hasToolbar()) {
                    topBar()
                }
            },
            ourServices = {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (showInitialAnimation) {
                        // The block grows upward from its bottom edge after a 300 ms delay, using
                        // linear easing and tween's default duration.
                        AnimatedVisibility(
                            visibleState = transitionState,
                            enter = expandVertically(
                                animationSpec = tween(
                                    delayMillis = 300,
                                    easing = LinearEasing,
                                ),
                                expandFrom = Alignment.Bottom,
                            ),
                        ) {
                            OurServicesBlockScreen()
                        }
                    } else {
                        OurServicesBlockScreen()
                    }
                }
            },
            authorisationOptions = authorisationOptions,
            showDeveloperDialog = showDeveloperDialog,
        )
        // The spinner fills the same full-size background as the main content.
        Screen.LOADING -> Box(modifier = modifier) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        else -> Unit
    }
}

@Composable
@Suppress("LongMethod")
private fun MainScreenContent(
    state: SnackbarHostState,
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    ourServices: @Composable () -> Unit,
    authorisationOptions: @Composable () -> Unit,
    showDeveloperDialog: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Each constrained element is matched by the string passed to createRefFor, which must equal
    // the layoutId given to a child below. The logo_services constraint receives the configuration
    // and the refs for the top bar and authorisation options. The error constraint is built
    // relative to the authorisation options.
    ConstraintLayout(
        constraintSet = ConstraintSet {
            val authorisationOptionsRef = createRefFor("authorisationOptions")
            val errorRef = createRefFor("error")
            val logoServicesRef = createRefFor("logo_services")
            val topBarRef = createRefFor("top_bar")
            constrain(topBarRef, MainScreenMainScreenContentConstraintSetClosure1x1)
            constrain(
                logoServicesRef,
                MainScreenMainScreenContentConstraintSetClosure1x2(configuration, topBarRef, authorisationOptionsRef),
            )
            constrain(errorRef, MainScreenMainScreenContentConstraintSetClosure1x3(authorisationOptionsRef))
            constrain(authorisationOptionsRef, MainScreenMainScreenContentConstraintSetClosure1x4)
        },
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.layoutId("top_bar"),
            contentAlignment = Alignment.TopStart,
        ) {
            topBar()
        }
        Column(
            modifier = Modifier.layoutId("logo_services"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(
                    R.drawable.logo,
                ),
                contentDescription = null,
                modifier = Modifier
                    .layoutId("logo")
                    .combinedClickable(
                        enabled = false,
                        onLongClick = showDeveloperDialog,
                        onClick = MainScreenMainScreenContentClosure1x2x1,
                    ),
            )
            // The services slot sits directly under the logo, inside the same column, so the two
            // are placed as one unit.
            ourServices()
        }
        // Snackbars shown through the caller's host state appear in the error slot, each rendered
        // with the default Snackbar.
        SnackbarHost(
            hostState = state,
            modifier = Modifier.layoutId("error"),
            snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) },
        )
        Box(
            modifier = Modifier.layoutId("authorisationOptions"),
            contentAlignment = Alignment.TopStart,
        ) {
            authorisationOptions()
        }
    }
}

@LightDarkPreview
@Preview(
    name = "Landscape mode",
    device = "spec:parent=pixel_5,orientation=landscape",
    showBackground = true,
)
@Composable
private fun MainUIPreview(
    @PreviewParameter(WebLoginPreviewParameter::class) state: WebLoginState,
) {
    val snackbarHostState = SnackbarHostState()
    // Keyed on Unit, the effect starts once per composition entry, and the indefinite duration
    // keeps the test snackbar visible in the preview.
    LaunchedEffect(key1 = Unit) {
        snackbarHostState.showSnackbar(
            "test",
            duration = SnackbarDuration.Indefinite,
        )
    }

    LooksTheme {
        // The preview leaves showDeveloperDialog at its default value.
        MainScreen(
            uiState = state,
            snackbarHostState = snackbarHostState,
            topBar = { PreviewTopBar() },
            authorisationOptions = MainScreenMainUIPreviewClosure2x1(state),
        )
    }
}

/*
 * Builds the login main screen in Compose. MainScreen shows a centred loading indicator or the
 * main content, depending on the state's screen value. The main content uses a ConstraintLayout
 * with a logo column at the top, the authorisation options block pinned to the bottom and a
 * snackbar host resting on top of that block. Callers supply the toolbar, the authorisation
 * options slot and the logo long-press handler, and the state decides whether the toolbar appears.
 * A preview renders sample states with an indefinite snackbar so the error area is visible.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.mainscreen.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenState
import com.meltarix.portal.android.mail.login.mainscreen.models.Screen
import com.meltarix.portal.authentication.login.AppBrand
import java.util.Locale

/**
 * Module-visible config pairing the root locale with the GMX brand.
 */
internal val authenticationConfig = AuthenticationConfig(Locale.ROOT, AppBrand.GMX)

/**
 * Lays out three children by string layout ids, so each id in the ConstraintSet must match a
 * layoutId modifier in the content block. The caller's content lambda is placed in the logo column
 * directly under the logo image.
 */
@Composable
private fun MainScreenContent(
    state: SnackbarHostState,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
    authorisationOptions: @Composable () -> Unit,
    onLogoClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier,
        constraintSet = ConstraintSet {
            // References are looked up by id string, so renaming one here without renaming the
            // matching layoutId leaves that child without these constraints.
            val authorisationOptionsRef = createRefFor("authorisationOptions")
            val error = createRefFor("error")

            constrain(createRefFor("logo_services")) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // With both top and bottom linked and a wrap-content height, the column is centred
                // vertically between the parent top and the options block, not stacked at the top.
                bottom.linkTo(authorisationOptionsRef.top)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }

            // Only the bottom edge is tied, so the snackbar sits directly above the options block
            // and grows upward from there as its height changes.
            constrain(error) {
                bottom.linkTo(authorisationOptionsRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }

            constrain(authorisationOptionsRef) {
                // The options block is anchored to the bottom with 16dp on three sides, and its
                // wrapped height decides how much room is left above for the logo column and
                // snackbar.
                bottom.linkTo(parent.bottom, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .layoutId("logo_services")
                    .padding(horizontal = NovaTheme.spacing.m),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                content = {
                    Image(
                        modifier = Modifier
                            .layoutId("logo")
                            .combinedClickable(
                                enabled = false,
                                onLongClick = onLogoClick,
                                onClick = {},
                            ),
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = "App logo",
                    )
                    content()
                }
            )
            NovaSnackbarHost(
                state = state,
                modifier = Modifier.layoutId("error"),
            ) { snackbarData ->
                NovaSnackbar(snackbarData)
            }
            Box(
                modifier = Modifier.layoutId("authorisationOptions"),
                contentAlignment = Alignment.TopStart,
            ) {
                // The caller-provided options fill this box, which takes the constrained full
                // width minus the margins.
                authorisationOptions()
            }
        }
    )
}

/**
 * Public entry point. The toolbar slot is composed only when state.hasToolbar() returns true, and
 * the scaffold's padding is applied to whichever body is shown so nothing sits under the top bar.
 */
@Composable
fun MainScreen(
    state: MainScreenState,
    snackbarHostState: SnackbarHostState,
    toolbar: @Composable () -> Unit,
    authorisationOptions: @Composable () -> Unit,
    onLogoClick: () -> Unit = {}
) {
    NovaScaffold(
        topBar = {
            if (state.hasToolbar()) {
                toolbar()
            }
        },
    ) { paddingValues ->

        val contentModifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)

        // The screen value picks the body: MAIN builds the constraint layout and LOADING shows
        // only a spinner.
        when (state.screen) {
            Screen.MAIN -> MainScreenContent(
                state = snackbarHostState,
                modifier = contentModifier,
                authorisationOptions = authorisationOptions,
                content = {
                    if (state.authenticationConfig.appBrand != AppBrand.ONE_AND_ONE) {
                        // Gap and slogan are added for every brand except ONE_AND_ONE; for that
                        // brand the logo column holds just the image.
                        Gap(Modifier.fillMaxWidth().height(NovaTheme.spacing.m))
                        Text(
                            text = stringResource(id = R.string.brand_slogan),
                            style = NovaTheme.typography.headlineMedium,
                            textAlign = TextAlign.Center,
                        )
                    }
                },
                onLogoClick = onLogoClick
            )

            // The box fills the padded area, and the indicator's own Center alignment overrides
            // the box's TopStart default.
            Screen.LOADING -> Box(
                modifier = contentModifier,
                contentAlignment = Alignment.TopStart,
            ) {
                NovaLoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@LightDarkPreview
@Composable
private fun MainScreenPreview(
    @PreviewParameter(WebLoginPreviewParameter::class)
    state: MainScreenState,
) {
    val snackbarHostState = SnackbarHostState()
    // The Unit key makes this effect start once when the preview enters composition, and the
    // Indefinite duration keeps the message on screen so the snackbar slot has content to render.
    LaunchedEffect(Unit) {
        snackbarHostState.showSnackbar(
            message = "test",
            duration = SnackbarDuration.Indefinite,
        )
    }
    NovaTheme {
        // The options slot is built from the preview state's config and account setup state, so
        // each preview parameter shows its own options block.
        NovaScaffold { padding ->
            MainScreen(
                state = state,
                snackbarHostState = snackbarHostState,
                toolbar = {},
                authorisationOptions = {
                    AuthorizationOptionsBlockScreen(
                        config = state.authenticationConfig,
                        state = state.accountsSetupState,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            )
        }
    }
}

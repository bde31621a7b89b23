/*
 * Renders the in-app purchase screen from a UiState, reports every user interaction upward as an
 * Action through onAction, and consumes one-off Effect values from a flow. The effect collector
 * shares three things with the composable: the snackbar host state, a composition-bound coroutine
 * scope and the exposure-key holder. The top bar shows the title, a formatted subtitle and a back
 * button. The body switches on the state to show a multi landing page, a one pager, or a centered
 * loading indicator. Offer buttons in the one pager report when they become visible, grouped by
 * the current exposure key.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.one_pager.onBecameVisibleInOnePager
import com.meltarix.portal.android.inapppurchasenew.ui.components.MultiLandingPage
import com.meltarix.portal.android.inapppurchasenew.ui.components.OnePager
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Action
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Effect
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.TopAppBarState
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState
import com.meltarix.portal.android.lib.string.StringValue

import java.util.UUID

import kotlinx.coroutines.flow.Flow

@Composable
@Suppress("LongMethod")
internal fun NewInAppPurchaseScreen(
    state: UiState,
    topAppBarState: TopAppBarState,
    effect: Flow<Effect>,
    onAction: (Action) -> Unit,
) {
    // Remembered so the snackbar queue survives recomposition; the same instance feeds both the
    // SnackbarHost below and the effect collector, which is how effects reach the screen as
    // snackbars.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is cancelled when the screen leaves composition, so any work the collector
    // launches in it cannot outlive the screen.
    val scope = rememberCoroutineScope()
    // Key used to group offer-button exposure tracking events
    val exposeEventKey = remember { mutableStateOf(UUID.randomUUID()) }
    // Keyed on the flow instance, so a new effect flow cancels the running collection and starts a
    // fresh one. An unchanged flow keeps collecting across recompositions.
    LaunchedEffect(effect) {
        // The MutableState holder itself is passed, not its current value. The collector and the
        // buttonModifier lambda therefore share one key holder.
        effect.collect(
            NewInAppPurchaseScreenEffectCollector(
                scope = scope,
                snackbarHostState = snackbarHostState,
                exposeEventKey = exposeEventKey,
            ),
        )
    }
    // Only the bottom system-bar inset goes into the content padding. The scaffold hands it back
    // as values, which the Box applies.
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = topAppBarState.title.text,
                            style = NovaTheme.typography.headlineSmall,
                        )
                        // The subtitle is inserted as a format argument into the
                        // iap_toolbar_subtitle resource. letterSpacing and lineHeight are set to
                        // Unspecified, so the labelMedium style's values apply.
                        Text(
                            text = StringValue.of(
                                R.string.iap_toolbar_subtitle,
                                topAppBarState.subtitle,
                            ).text,
                            letterSpacing = TextUnit.Unspecified,
                            lineHeight = TextUnit.Unspecified,
                            style = NovaTheme.typography.labelMedium,
                        )
                    }
                },
                navigationIcon = {
                    NovaIconButton(
                        onClick = { onAction(Action.Back) },
                        content = {
                            Icon(
                                imageVector = NovaIcons.Outlined.ArrowLeft,
                                contentDescription = null,
                            )
                        },
                    )
                },
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data ->
                    Snackbar(
                        snackbarData = data,
                        contentColor = NovaTheme.colorScheme.inverseOnSurface,
                        containerColor = NovaTheme.colorScheme.inverseSurface,
                        actionColor = NovaTheme.colorScheme.inversePrimary,
                    )
                },
            )
        },
        contentWindowInsets = WindowInsets
            .systemBars
            .only(WindowInsetsSides.Bottom),
    ) { values ->
        Box(
            modifier = Modifier
                .padding(values),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each state maps to exactly one body; both content variants forward their clicks as
            // Action values rather than handling them here.
            when (state) {
                is UiState.Content.MultiLandingPage -> {
                    // Link taps become LinkClicked and product buttons become ButtonClicked, the
                    // same actions the one pager sends. Only page changes the user makes by
                    // scrolling are reported.
                    MultiLandingPage(
                        page = state,
                        onLinkClick = { link ->
                            onAction(Action.LinkClicked(link))
                        },
                        onProductButtonClick = { merchantOfferData ->
                            onAction(Action.ButtonClicked(merchantOfferData))
                        },
                        onPageChangedByUserScroll = { currentPage ->
                            onAction(Action.MultiLandingPageChangedByUserScroll(currentPage))
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
                is UiState.Content.OnePager -> {
                    // The horizontal padding is applied before fillMaxSize, so the pager fills the
                    // space that remains inside the side spacing. In this pager, product taps map
                    // to LinkClicked, while offer buttons map to ButtonClicked.
                    OnePager(
                        pager = state,
                        onButtonClick = { merchantOfferData ->
                            onAction(Action.ButtonClicked(merchantOfferData))
                        },
                        onProductClick = { link ->
                            onAction(Action.LinkClicked(link))
                        },
                        onTabSelected = {
                            onAction(Action.OnePagerTabClicked(it))
                        },
                        onDiscountShown = {
                            onAction(Action.OnePagerDiscountShown)
                        },
                        modifier = Modifier
                            .padding(
                                start = NovaTheme.spacing.m,
                                end = NovaTheme.spacing.m
                            )
                            .fillMaxSize(),
                        buttonModifier = { merchantOfferData ->
                            Modifier.onBecameVisibleInOnePager(exposeEventKey.value) {
                                // The exposure event is tagged with exposeEventKey.value as read
                                // when buttonModifier builds the modifier for that offer. The
                                // event carries the offer's merchantOfferData so each button is
                                // reported separately.
                                onAction(Action.OnePagerOfferButtonShown(merchantOfferData))
                            }
                        }
                    )
                }
                // Initial and Loading render the same indicator, so nothing is shown before the
                // first content state arrives.
                UiState.Initial,
                UiState.Loading -> {
                    // A full-size inner box is used because the outer Box aligns its content to
                    // TopStart; without it the indicator could not be centered.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The indicator is centered within the padded content area, below the top
                        // bar.
                        NovaLoadingIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

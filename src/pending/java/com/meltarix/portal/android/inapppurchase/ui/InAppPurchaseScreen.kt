/*
 * Renders the in-app purchase screen from a ViewState and reports user interactions back as
 * Actions through dispatch. A Scaffold provides a top bar with a title, a subtitle built from the
 * toolbar name and a back button, a styled snackbar host, and a content area. The content area
 * picks a multi-landing-page layout or a one-pager layout from the content state, and draws
 * nothing for any other content state. One-shot flags in the state, a pending snackbar and a
 * forced expose event, are acknowledged with a Consumed action so the state owner can clear them.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.multilandingpage.MultiLandingPageComposable
import com.meltarix.portal.android.inapppurchase.ui.one_pager.OnePagerComposable
import com.meltarix.portal.android.inapppurchase.ui.one_pager.onBecameVisibleInOnePager
import com.meltarix.portal.android.looksui.LooksIcons
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2

import java.util.UUID

import kotlinx.coroutines.launch

@Composable
@Suppress("LongMethod")
internal fun InAppPurchaseScreen(
    state: ViewState,
    dispatch: (Action) -> Unit
) {

    // Remembered so the snackbar queue and its current message survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The snackbar state becomes the receiver here. ErrorConsumed is dispatched before the
    // snackbar is shown, so the owner can clear the field while the message is still pending.
    state.snackBarState?.run {
        dispatch(Action.ErrorConsumed)
        // Both strings are resolved during composition, before the effect starts.
        val text = text.getText()
        val actionText = snackbarAction?.actionText?.getText()
        // Keyed on the snackbar state object, so one object launches the snackbar once while it
        // stays in composition. A new object triggers a new launch.
        LaunchedEffect(this) {
            scope.launch {
                // this@run passes the snackbar state itself, because inside launch `this` is the
                // coroutine scope.
                showSnackbar(snackbarHostState, text, actionText, this@run, dispatch)
            }
        }
    }

    // This key is handed to every offer's visibility modifier in the one-pager. Replacing it with
    // a fresh UUID is how a forced expose event reaches those modifiers.
    var exposeEventKey by remember {
        mutableStateOf(UUID.randomUUID())
    }

    // The effect also runs on first composition and whenever the flag returns to false. The check
    // limits the key rotation to the true case.
    LaunchedEffect(state.forceExposeEvent)  {
        if (state.forceExposeEvent) {
            dispatch(Action.ForceExposeEventConsumed)
            exposeEventKey = UUID.randomUUID()
        }
    }

    // Only the bottom system-bar inset is applied to the content padding.
    Scaffold(
        contentWindowInsets = WindowInsets
            .systemBars
            .only(WindowInsetsSides.Bottom),
        snackbarHost = {
            SnackbarHost(snackbarHostState) {
                Snackbar(
                    content = { data -> Text(data.message) },
                    shape = RectangleShape,
                    backgroundColor = LooksTheme.colors.bgElevatedInverted,
                    contentColor = LooksTheme.colors.textOnColorInverted
                )
            }
        },
        topBar = {
            LooksTopAppBar2(
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is a fixed string. The subtitle below formats
                        // state.toolbarName into its resource.
                        Text(stringResource(R.string.iap_premium_upgrade), style = LooksTheme.typography.h6)
                        Text(
                            text = stringResource(R.string.iap_toolbar_subtitle, state.toolbarName),
                            lineHeight = TextUnit.Unspecified,
                            letterSpacing = TextUnit.Unspecified,
                            style = LooksTheme.typography.subtitle3
                        )
                    }
                },
                navigationIcon = {
                    LooksIconButton(
                        onClick = { dispatch(Action.BackPressed) },
                        content = { Icon(LooksIcons.Back, null) }
                    )
                }
            )
        },
        content = { paddingValues ->
            val modifier = Modifier.padding(paddingValues)
            when (val contentState = state.contentState) {
                is ContentState.MultiLandingPageState -> {
                    // Purchase clicks unpack the clicked item's productId, uiVariant, offerId,
                    // pricingPeriod and promoId into one PurchaseClicked action. The one-pager
                    // branch does the same. Tab changes here are reported as user scrolls.
                    MultiLandingPageComposable(
                        modifier = modifier,
                        multiLandingPageState = contentState,
                        onDownloadClicked = { toc -> dispatch(Action.ContractDownload(toc)) },
                        onPurchaseClicked = { it.run { dispatch(Action.PurchaseClicked(productId, uiVariant, offerId, pricingPeriod, promoId)) } },
                        onLinkClicked = { link -> dispatch(Action.LinkClicked(link)) },
                        onTabChanged = { pos -> dispatch(Action.MultiLandingPageChangedByUserScroll(pos)) }
                    )
                }
                is ContentState.OnePagerState -> {
                    // Unlike the multi-landing page, tab changes here are reported as tab clicks.
                    // Discount display and offer visibility are also reported.
                    OnePagerComposable(
                        modifier = modifier,
                        getModifierForOffers = { offer ->
                            Modifier.onBecameVisibleInOnePager(exposeEventKey) {
                                // Dispatched for the specific offer whose button became visible,
                                // with exposeEventKey as the modifier's key.
                                dispatch(Action.OnePagerOfferButtonShown(offer))
                            }
                        },
                        contentState = contentState,
                        onDownloadClicked = { toc -> dispatch(Action.ContractDownload(toc)) },
                        onPurchaseClicked = { it.run { dispatch(Action.PurchaseClicked(productId, uiVariant, offerId, pricingPeriod, promoId)) } },
                        onLinkClicked = { link -> dispatch(Action.LinkClicked(link)) },
                        onTabChanged = { pos -> dispatch(Action.OnePagerTabClicked(pos)) },
                        onDiscountShown = { dispatch(Action.OnePagerDiscountShown) }
                    )
                }
                else -> {}
            }
        }
    )
}

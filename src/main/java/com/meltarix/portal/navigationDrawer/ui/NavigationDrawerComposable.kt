/*
 * Builds a navigation drawer in Compose. It has a header, a scrollable body, an optional upsell
 * button pinned over the bottom of that body, and an optional lock layout below. NavigationDrawer
 * renders the UI and ties the view model to the host lifecycle. NavigationDrawerUI collects
 * several view-model flows and passes the values down. The same entry-point state decides both
 * whether the pinned button appears and whether the body reserves space for it. The bottom
 * navigation-bar inset is applied only when the lock layout is hidden, by both the body's trailing
 * box and the pinned button; when the lock layout is shown, neither of them adds it.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.storageindicator.LooksStorageIndicator
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.NavDrawerDivider
import com.meltarix.portal.navigationDrawer.compose.NavDrawerHeader

@Composable
internal fun NavigationDrawerUI(params: NavigationDrawerParams) {
    val scrollState = rememberScrollState()
    // Starts at 70.dp and is replaced once the column is laid out, with its width divided by 1.95.
    // For example, 585 px at density 3 gives 300 px, which is 100.dp. Only DrawerLockLayout
    // receives this value, so the initial 70.dp is what it sees on the first frame.
    val headerHeight = remember { mutableStateOf(70.dp) }
    val density = LocalDensity.current
    Column(
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            headerHeight.value = with(density) { (layoutCoordinates.size.width / 1.95f).toDp() }
        },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // One state object supplies both the display flag, which controls the upsell button and
        // the body spacer, and the optional configuration that picks the button variant.
        val state by params.viewModel.entryPointInfo.collectAsStateWithLifecycle()
        val isUpsellFooterVisible = state.display
        val isDrawerLockLayout by params.viewModel.drawerLockLayoutIsVisible.collectAsStateWithLifecycle()
        val title by params.viewModel.headerTitleResource.collectAsStateWithLifecycle()
        val navDrawerUiState by params.viewModel.navDrawerUIState.collectAsStateWithLifecycle()
        val esimOfferType by params.viewModel.esimOfferType.collectAsStateWithLifecycle()

        NavDrawerHeader(title)

        // The weighted box takes whatever height is left between the header and the lock layout.
        // The upsell button is aligned to its bottom, so it draws on top of the scrolling body
        // rather than below it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            NavDrawerBody(
                scrollState = scrollState,
                navigationDrawerParams = params,
                esimOfferType = esimOfferType,
                uiState = navDrawerUiState,
                isUpsellFooterVisible = isUpsellFooterVisible,
                isDrawerLockLayout = isDrawerLockLayout,
            )

            if (state.display) {
                // When the lock layout is visible it sits under this box, so the button drops the
                // bottom navigation-bar inset and keeps only the left one.
                val navigationBarInsetSides = if (!isDrawerLockLayout) {
                    WindowInsetsSides.Left + WindowInsetsSides.Bottom
                } else {
                    WindowInsetsSides.Left
                }
                val configuration = state.configuration
                // With no configuration, a fixed Material button with the crown icon and a string
                // resource forwards the click to onUpsellPremiumClick. Otherwise the button text
                // and click target come from the configuration.
                if (configuration == null) {
                    Button(
                        onClick = {
                            params.onUpsellPremiumClick.invoke()
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .windowInsetsPadding(
                                insets = WindowInsets.navigationBars.only(navigationBarInsetSides),
                            )
                            .windowInsetsPadding(insets = WindowInsets.displayCutout.only(WindowInsetsSides.Left))
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = LooksTheme.colors.primaryVariant,
                        ),
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_crown),
                                contentDescription = null,
                            )
                            Text(
                                text = stringResource(R.string.entry_points_upsell_premium_button),
                            )
                        }
                    }
                } else {
                    val premiumLookAndFeel by params.viewModel.premiumLookAndFeelEnabled.collectAsStateWithLifecycle()
                    // Premium styling needs both the configuration flag and the view model's
                    // look-and-feel flag; if either one is false, the plain NovaButton styling is
                    // used.
                    val premiumColorsEnabled = configuration.premiumColors && premiumLookAndFeel
                    // Declared locally so the identical button can be rendered with or without the
                    // premium theme wrapper. The align modifier inside it resolves against the
                    // enclosing Box scope, which keeps the button pinned to the bottom in both
                    // cases.
                    @Composable
                    fun CustomAnaButton() {
                        val context = LocalContext.current
                        NovaButton(
                            onClick = {
                                val anaUri = configuration.anaUri;
                                if (anaUri != null) {
                                    // The view model receives the URI as a string, not as the URI
                                    // object.
                                    params.viewModel.dispatchAnaUri(anaUri.toString());
                                } else {
                                    Toast.makeText(context, R.string.entry_points_ana_uri_error, Toast.LENGTH_SHORT).show();
                                }
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                                .windowInsetsPadding(
                                    insets = WindowInsets.navigationBars.only(navigationBarInsetSides),
                                )
                                .windowInsetsPadding(insets = WindowInsets.displayCutout.only(WindowInsetsSides.Left))
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                        ) {
                            // Icon and text take the content color provided inside the button
                            // content, so they follow whatever colors the button styling supplies.
                            val contentColor = LocalContentColor.current
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                NovaIcon(
                                    painter = painterResource(id = R.drawable.ic_crown),
                                    contentDescription = null,
                                    tint = contentColor,
                                )
                                Text(configuration.buttonText, color = contentColor)
                            }
                        }
                    }
                    // The premium path wraps the button in NovaTheme and enables the premium
                    // button feature, so only these wrappers change its look.
                    if (premiumColorsEnabled) {
                        NovaTheme {
                            ProvideButtonFeature(allowPremium = true) {
                                CustomAnaButton()
                            }
                        }
                    } else {
                        CustomAnaButton()
                    }
                }
            }
        }

        // The divider and lock layout are placed after the weighted box, so they stay fixed at the
        // bottom of the drawer and do not scroll.
        if (isDrawerLockLayout) {
            NavDrawerDivider()
            DrawerLockLayout(navigationDrawerParams = params, headerHeight.value)
        }
    }
}

/**
 * Public entry point. It draws the drawer and calls the view model's onResumeFunctions on every
 * ON_RESUME of the current lifecycle owner.
 */
@Composable
fun NavigationDrawer(params: NavigationDrawerParams) {
    NavigationDrawerUI(params = params)
    val lifecycleOwner = LocalLifecycleOwner.current

    // The Unit key means the observer is registered once when the drawer enters composition and
    // removed when it leaves. If the lifecycle is already resumed at registration, the observer is
    // brought up to the current state and receives ON_RESUME straight away.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                params.viewModel.onResumeFunctions()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * The scrollable middle section: account picker, folder list, footer and quota row, separated by
 * dividers, followed by optional bottom spacing.
 */
@Composable
private fun NavDrawerBody(
    scrollState: ScrollState,
    navigationDrawerParams: NavigationDrawerParams,
    esimOfferType: ESimOfferType?,
    uiState: NavigationDrawerUIState,
    isUpsellFooterVisible: Boolean,
    isDrawerLockLayout: Boolean,
) {
    // Size and scrolling come before the inset padding in the modifier chain, so the left inset
    // padding sits inside the scrolled area and moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .windowInsetsPadding(insets = WindowInsets.displayCutout.only(WindowInsetsSides.Left))
            .windowInsetsPadding(insets = WindowInsets.navigationBars.only(WindowInsetsSides.Left)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationDrawerAccountPicker(navigationDrawerParams)

        NavDrawerDivider()

        NavigationDrawerFolderList(navigationDrawerParams)

        NavDrawerDivider()

        NavigationDrawerFooter(esimOfferType, navigationDrawerParams)

        MailQuotaIndicatorRow(uiState, navigationDrawerParams)

        // The flag comes from the same display value that shows the pinned button. Without this
        // space, the last rows could not be scrolled out from under the button.
        if (isUpsellFooterVisible) {
            // Upsell button bar offset
            Spacer(modifier = Modifier.height(72.dp))
        }

        // Without the lock layout, the body ends at the screen bottom. This transparent box, as
        // tall as the navigation-bar inset, lets the last items scroll clear of the system bar.
        if (!isDrawerLockLayout) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsBottomHeight(
                        WindowInsets.navigationBars,
                    )
                    .background(color = Color.Transparent),
            )
        }
    }
}

/**
 * Shows the storage quota for the selected account, enclosed by a divider above and below.
 */
@Composable
fun MailQuotaIndicatorRow(
    state: NavigationDrawerUIState,
    navigationDrawerParams: NavigationDrawerParams,
    modifier: Modifier = Modifier,
) {
    val accountUUID = navigationDrawerParams.viewModel.selectedAccountUUID
    val total = state.totalStorage
    val available = state.availableStorage
    val usedStoragePercent = state.usedStoragePercent

    // If any of the three storage values or the account UUID is missing, the function returns
    // before drawing anything, including both dividers.
    if (total == null || available == null || usedStoragePercent == null || accountUUID == null) return

    NavDrawerDivider()
    // The total and available values are passed into the format strings as they are, with no unit
    // conversion here.
    val title = stringResource(R.string.quota_navdrawer_title, total)
    val line = stringResource(R.string.quota_navdrawer_subline, available)
    val button = stringResource(R.string.quota_navdrawer_button)

    // usedStoragePercent is passed directly as the progress value, and a click reports the account
    // UUID that was checked above.
    LooksStorageIndicator(
        progress = usedStoragePercent,
        title = title,
        availableText = line,
        detailsText = button,
        modifier = modifier,
        onClick = {
            navigationDrawerParams.onMailStorageDetailsClick.invoke(accountUUID)
        },
    )

    NavDrawerDivider()
}

/**
 * Shows a disabled copy of the default upsell button, inset as in the case where the lock layout
 * is hidden.
 */
@MailAppPreview
@Composable
private fun NavigationDrawerPreview() {
    ExtendedNavDrawerTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
        ) {
            Button(
                onClick = {},
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .windowInsetsPadding(insets = WindowInsets.navigationBars.only(WindowInsetsSides.Left + WindowInsetsSides.Bottom))
                    .windowInsetsPadding(insets = WindowInsets.displayCutout.only(WindowInsetsSides.Left))
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = LooksTheme.colors.primaryVariant),
                enabled = false,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_crown),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(R.string.entry_points_upsell_premium_button),
                    )
                }
            }
        }
    }
}

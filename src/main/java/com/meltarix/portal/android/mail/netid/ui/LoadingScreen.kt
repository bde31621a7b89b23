/*
 * Shows the netID loading screen and, once the state allows it, a web view that runs the shared
 * login. LoadingScreen uses the login type and a local showWebView flag to decide two things:
 * whether the web view is full size or collapsed and transparent, and whether the branded loading
 * content is drawn. NetIdWebview connects a web view client and a chrome client whose callbacks
 * turn redirects, errors and new-window requests into NetIdSideEffect values for the caller. The
 * client's page-visible callback sets showWebView. LoadingContent builds the logo, title,
 * login-type subtitle, looping animation and powered-by footer.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.content.res.Configuration
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideLocalContentColor
import com.meltarix.portal.android.looksui.components.LooksLottieAnimation
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.mail.netid.R
import com.meltarix.portal.android.mail.netid.ui.theming.LightDarkPreview
import com.meltarix.portal.android.mail.netid.ui.theming.NetIdBrandPreviewParameter
import com.meltarix.portal.android.mail.netid.ui.theming.dummyEmailForBrand
import com.meltarix.portal.android.mail.netid.ui.theming.looksBrandFromNetIdBrand
import timber.log.Timber

/**
 * Used both as the column's horizontal padding and as the gap below the powered-by logo.
 */
private val PADDING = 18.dp
/**
 * Text colour shared by the soft and hard login subtitles.
 */
private val NET_ID_GREEN = Color(0xFF76B82A)

@Composable
fun LoadingScreen(
    state: NetIdState.LoadingScreenState,
    onSideEffect: (NetIdSideEffect) -> Unit,
) {
    // Nothing is rendered until a shared login URL exists. Returning here also lets sharedLoginUrl
    // be passed below as a non-null String.
    if (state.sharedLoginUrl == null) return
    // Set only through onProceed when the client reports a visible page. Remember keeps it across
    // recompositions, but it starts as false each time this composable enters composition.
    val showWebView = remember { mutableStateOf(false) }

    val isHardLogin = state.loginType == LoginType.HARD_LOGIN

    // The web view stays invisible unless a hard login needs it to be shown
    val webViewModifier = if (isHardLogin && showWebView.value) {
        Modifier.fillMaxSize()
    } else {
        // Zero size and zero alpha keep the web view in composition, so it can load and redirect
        // without being seen. A soft login always takes this branch, whatever showWebView holds.
        Modifier
            .size(0.dp)
            .alpha(0f)
    }

    // The web view exists only while shouldProceedToNext is true. If the flag turns false, the web
    // view leaves composition.
    if (state.shouldProceedToNext) {
        NetIdWebview(
            url = state.sharedLoginUrl,
            redirectUriBase = state.redirectUriBase,
            modifier = webViewModifier,
            onProceed = { showWebView.value = true },
            onSideEffect = onSideEffect
        )
    }

    // Loading content is hidden only for a hard login whose page has become visible while the web
    // view is present. For example, a soft login with showWebView true still shows the loading
    // content, because its web view stays collapsed.
    if (!isHardLogin || !showWebView.value || !state.shouldProceedToNext) {
        LoadingContent(state)
    }
}

@Composable
private fun NetIdWebview(
    modifier: Modifier = Modifier,
    url: String,
    redirectUriBase: String,
    onProceed: () -> Unit,
    onSideEffect: (NetIdSideEffect) -> Unit
) {
    // Keyed on url, so a different URL starts a fresh loading state.
    val state = rememberWebViewState(url)
    val inspectionMode = LocalInspectionMode.current
    // Remember has no keys here, so the client keeps the redirectUriBase, onSideEffect and
    // onProceed values from the first composition.
    val client = remember {
        NetIdWebviewClient(
            redirectUri = redirectUriBase,
            onRedirectRequested = { parsedUrl ->
                try {
                    // If delivering the redirect throws, the exception is logged and
                    // NETID_ERROR_UNKNOWN is reported instead. A failing redirect therefore
                    // reaches the caller as an error side effect.
                    onSideEffect(
                        Redirect(
                            netIdFlowSucceeded = true,
                            error = null,
                            redirectUri = parsedUrl
                        )
                    )
                } catch (exception: Exception) {
                    Timber.e(
                        "Can't redirect to the partner app due to ${exception.message}."
                    )
                    onSideEffect(HandleError(NetIdError.NETID_ERROR_UNKNOWN))
                }
            },
            onError = {
                onSideEffect(
                    HandleError(it)
                )
            },
            onPageVisible = onProceed,
        )
    }

    // Window-open requests from the page reach the caller as OpenCustomTab side effects.
    val chromeClient = remember {
        NetIdWebChromeClient(
            openInChromeTab = {
                onSideEffect(
                    OpenCustomTab(it)
                )
            }
        )
    }

    // Keyed on inspectionMode. Inside preview tooling the settings are skipped and a plain web
    // view is created.
    val onCreated: (WebView) -> Unit = remember(inspectionMode) {
        {
            if (!inspectionMode) {
                it.settings.javaScriptEnabled = true
                // With multiple-window support on, Android routes new-window requests to the
                // chrome client instead of loading them in place.
                it.settings.setSupportMultipleWindows(true)
                // The user agent is computed from the current settings, so any default user agent
                // they report can feed into it.
                it.settings.userAgentString = it.context.getWebViewUserAgent(it.settings).value
            }
        }
    }

    WebView(
        state = state,
        modifier = modifier,
        onCreated = onCreated,
        client = client,
        chromeClient = chromeClient
    )
}

@Composable
private fun LoadingContent(state: NetIdState.LoadingScreenState) {
    // SpaceBetween pushes the header group to the top and the powered-by group to the bottom.
    // verticalScroll lets the content scroll when the screen is too short.
    Column(
        modifier = Modifier
            .padding(horizontal = PADDING)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content colour is derived from the theme background, so plain texts stay readable in
        // every brand and mode.
        ProvideLocalContentColor(color = looksContentColorFor(LooksTheme.colors.background)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The top gap shrinks from 100dp to 16dp in landscape, which leaves room for the
                // logo, texts and animation.
                Spacer(Modifier.height(if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 16.dp else 100.dp))

                Image(
                    painter = painterResource(R.drawable.ic_logo_netid),
                    contentDescription = null,
                    modifier = Modifier.width(90.dp),
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = state.title,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = LooksTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(18.dp))

                // Only a soft login names the account; a hard login shows the subtitle as given.
                when (state.loginType) {
                    LoginType.SOFT_LOGIN ->
                        SoftLoginSubtitle(
                            subTitle = state.subTitle,
                            accountName = state.accountName
                        )
                    LoginType.HARD_LOGIN ->
                        HardLoginSubtitle(
                            subTitle = state.subTitle
                        )
                }

                Spacer(modifier = Modifier.height(24.dp))

                NetIdLoadingAnimation()
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.powered_by),
                    style = LooksTheme.typography.body3
                )
                Spacer(modifier = Modifier.height(8.dp))

                // The footer logo comes from the state, so it follows the brand rather than being
                // fixed.
                Image(
                    painter = painterResource(state.poweredByLogo.id),
                    contentDescription = null,
                    modifier = Modifier.width(48.dp),
                )

                Spacer(modifier = Modifier.height(PADDING))
            }
        }
    }
}

@Composable
fun NetIdLoadingAnimation() {
    // Loads the animation from a raw resource and plays it at 75dp, normal speed, looping forever.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.netid_loading_animation))
    LooksLottieAnimation(
        composition = composition,
        modifier = Modifier.size(75.dp),
        speed = 1f,
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
private fun SoftLoginSubtitle(
    subTitle: String,
    accountName: String,
) {
    val subTitleWithAccount = subTitle.replace("%s", accountName)
    val startIndex = subTitleWithAccount.indexOf(accountName)
    val subTitleSpanned = AnnotatedString(
        text = subTitleWithAccount,
        spanStyles = listOf(
            AnnotatedString.Range(
                item = SpanStyle(fontWeight = FontWeight.Bold),
                start = startIndex,
                end = startIndex + accountName.length
            )
        )
    )

    Text(
        text = subTitleSpanned,
        color = NET_ID_GREEN,
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.subtitle2
    )
}

@Composable
private fun HardLoginSubtitle(
    subTitle: String,
) {
    // Same colour and style as the soft login subtitle, with no bold span.
    Text(
        text = subTitle,
        color = NET_ID_GREEN,
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.subtitle2
    )
}

/**
 * Renders only LoadingContent, without the web view, for each brand supplied by the parameter
 * provider.
 */
@LightDarkPreview
@Composable
fun LoadingScreenPreview(
    @PreviewParameter(NetIdBrandPreviewParameter::class)
    brand: NetIdBrand
) {
    // Wraps the content in the theme derived from the brand, so the preview picks up that brand's
    // colours and typography.
    LooksTheme(looksBrandFromNetIdBrand(brand)) {
        LoadingContent(
            state = NetIdState.LoadingScreenState(
                brand = brand,
                loginType = LoginType.SOFT_LOGIN,
                accountName = dummyEmailForBrand(brand),
                title = "Privatsphäre-Einstellungen werden sicher gespeichert",
                subTitlePlaceholder = "Sichere Verbindung zu netID wird mit deinem Account <VAR> hergestellt.",
                sharedLoginUrl = "https://www.dummy-shared-url.de/",
                redirectUriBase = "RedirectUri is mandatory"
            )
        )
    }
}

/*
 * Renders the login security verification screens in Compose for two subtypes, suspicious login
 * and unverified login. VerificationScreen builds a Scaffold whose top bar depends on the subtype,
 * then switches on the state. An actions state draws an illustration, a title, a body, an optional
 * login card and buttons chosen by the state. The ChangePassword state embeds a WebView that loads
 * the given URL. Button presses and page outcomes go out only through the callback parameters.
 * Errors arrive as string resource ids on a SharedFlow and show as snackbars. The decide* helpers
 * map each state and subtype pair to resources, and the previews render sample states with no-op
 * callbacks.
 */
package com.meltarix.portal.android.securityverification.ui

import android.content.res.Configuration
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.components.LooksOutlinedButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Locale

/**
 * Standard gap, used for spacers, horizontal screen padding and the card's vertical padding.
 */
private val DefaultPadding = 16.dp
/**
 * Tighter gap, used for the card's corner radius and its horizontal padding.
 */
private val SmallPadding = 8.dp

/**
 * Entry composable. The caller owns the state and reacts to the callbacks; this function only
 * draws the state it is given and forwards clicks.
 */
@Composable
fun VerificationScreen(
    securitySubtype: SecuritySubtype,
    state: SecurityVerificationState,
    errorMessageResId: SharedFlow<Int>,
    onConfirmedClicked: () -> Unit,
    onBlockClicked: () -> Unit,
    onGoToInboxClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onErrorSubmittingPasswordChange: () -> Unit,
    onBackClicked: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Starts error collection before the Scaffold, so an error id emitted while this screen is
    // shown becomes a snackbar on this scaffold's host.
    ObserveErrorState(scaffoldState, errorMessageResId)

    // The Scaffold gets the same remembered scaffoldState that ObserveErrorState writes to. A
    // fresh state here would send snackbars to a host that is not shown.
    Scaffold(scaffoldState = scaffoldState, topBar = {
        AppToolBar(securitySubtype, onBackClicked)
    }, snackbarHost = {
        SnackbarHost(scaffoldState.snackbarHostState) {
            Snackbar(snackbarData = it)
        }
    }) { paddingValues ->
        BoxWithConstraints(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
        ) {
            // Actions states share one layout that varies by sub-state, while ChangePassword swaps
            // the whole content area for the web page.
            when (state) {
                is SecurityVerificationActionsState -> SecureVerificationScreen(
                    this.maxHeight,
                    state,
                    securitySubtype,
                    onConfirmedClicked,
                    onBlockClicked,
                    onGoToInboxClicked,
                    onChangePasswordClicked,
                )
                is SecurityVerificationState.ChangePassword -> {
                    ChangePasswordScreen(
                        changePasswordUrl = state.changePasswordUrl,
                        onGoToInboxClicked,
                        onErrorSubmittingPasswordChange
                    )
                }
            }
        }
    }
}

/**
 * Bridges the one-shot error flow to the snackbar host. The flow carries resource ids, not text,
 * so the message is resolved in the current context language.
 */
@Composable
private fun ObserveErrorState(
    scaffoldState: ScaffoldState,
    errorMessageResId: SharedFlow<Int>
) {
    val context = LocalContext.current
    // Keyed on the remembered snackbarHostState, so collection starts once and restarts only if
    // that object changes, not on every recomposition.
    LaunchedEffect(scaffoldState.snackbarHostState) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so errors collected
        // here are shown one after another rather than stacked. A resource id of 7, for example,
        // is displayed as "ERROR: " followed by that string.
        errorMessageResId.collect { resourceId ->
            scaffoldState.snackbarHostState.showSnackbar(message = "ERROR: ${context.getString(resourceId)}")
        }
    }
}

/**
 * Hosts the password change web page and turns two page events into callbacks: reaching the
 * success path means the user should go to the inbox, and a main-frame load error means submission
 * failed.
 */
@Composable
private fun ChangePasswordScreen(
    changePasswordUrl: String,
    goToInbox: () -> Unit,
    onError: () -> Unit
) {
    // Remembered per URL. A different changePasswordUrl gives a new state that loads the new
    // address.
    val webViewState = rememberWebViewState(changePasswordUrl)
    val context = LocalContext.current
    val modifier = Modifier.fillMaxSize()
    // The client is remembered without keys, so the callbacks and context captured at first
    // composition are the ones it keeps calling.
    val webViewClient = remember {
        object : AccompanistWebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                // Only failures of the top-level page report an error. Failed images, scripts or
                // other subresources are ignored and the page stays.
                if (request?.isForMainFrame == true) {
                    onError()
                }
                // Calls the superclass after the check so the wrapper's own error handling still
                // runs.
                super.onReceivedError(view, request, error)
            }

            /**
             * Runs when a newly navigated page first becomes visible, which makes it the point
             * where the landing page after a password change is detected.
             */
            override fun onPageCommitVisible(view: WebView, url: String?) {
                val path = context.getString(R.string.password_change_success_url_path)
                if (url != null && Uri.parse(url).path.equals(path)) {
                    goToInbox()
                }
                super.onPageCommitVisible(view, url)
            }
        }
    }

    WebView(
        state = webViewState,
        modifier = modifier,
        captureBackPresses = false,
        onCreated = { it.settings.javaScriptEnabled = true },
        client = webViewClient
    )
}

/**
 * Lays out one of the three action sub-states. Which buttons appear depends on the sub-state, and
 * their labels and variants depend on the subtype.
 */
@Composable
internal fun SecureVerificationScreen(
    boxHeight: Dp,
    state: SecurityVerificationActionsState,
    subtype: SecuritySubtype,
    onConfirmedClicked: () -> Unit,
    onBlockClicked: () -> Unit,
    onGoToInboxClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit
) {
    // The column is fixed to the box height and scrolls vertically, so long bodies or large fonts
    // scroll instead of being clipped.
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultPadding)
            .height(boxHeight)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A larger top gap of 42dp separates the illustration from the app bar.
        ContentSpacer(42.dp)
        IllustrationAndContent(
            illustration = decideIllustration(state, subtype),
            title = decideTitle(state, subtype),
            body = decideBody(state, subtype)
        )
        // The type check is stored in a boolean, so the cast below is done by hand instead of
        // through a smart cast. The same flag picks the confirmation buttons further down.
        val isWarningInfo = state is SecurityVerificationActionsState.WarningInfo
        if (isWarningInfo) {
            val info = state as SecurityVerificationActionsState.WarningInfo
            // The login card is skipped when the description is empty or whitespace only, and its
            // spacer is skipped with it, so no empty bordered box appears.
            if (info.loginDescription.isNotBlank()) {
                ContentSpacer()
                LoginInformationCard(subtype, info)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        ContentSpacer()
        // Each sub-state gets one button group: WarningInfo gets block and confirm, LoginBlocked
        // gets change password, and LoginConfirmed gets go to inbox. The branches are exclusive.
        if (isWarningInfo) {
            ConfirmationButtons(subtype, onConfirmedClicked, onBlockClicked)
        } else if (state is SecurityVerificationActionsState.LoginBlocked) {
            ChangePasswordButton(subtype, onChangePasswordClicked, onGoToInboxClicked)
        } else if (state is SecurityVerificationActionsState.LoginConfirmed) {
            GoToInboxButton(subtype, onGoToInboxClicked)
        }
        ContentSpacer()
    }
}

@Composable
internal fun ContentSpacer(height: Dp = DefaultPadding) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
private fun IllustrationAndContent(
    illustration: Painter,
    title: String,
    body: String
) {
    // The illustration is decorative, so it has no content description and is sized to a fixed 130
    // by 130 dp square.
    Image(
        painter = illustration,
        contentDescription = null,
        modifier = Modifier
            .height(130.dp)
            .width(130.dp)
    )
    ContentSpacer()
    Text(
        text = title,
        style = LooksTheme.typography.h6,
        textAlign = TextAlign.Center
    )
    ContentSpacer()
    Text(
        text = body,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows where the login came from. The heading differs by subtype, and the description text from
 * the state sits underneath.
 */
@Composable
private fun LoginInformationCard(
    subtype: SecuritySubtype,
    info: SecurityVerificationActionsState.WarningInfo
) {
    Surface(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = Color.Gray,
                shape = RoundedCornerShape(CornerSize(SmallPadding))
            )
            .fillMaxWidth()
            .padding(horizontal = SmallPadding, vertical = DefaultPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val titleLine = when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.login_location)
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.text_unverified_login_location)
            }
            Text(
                text = titleLine,
                style = LooksTheme.typography.subtitle2,
                textAlign = TextAlign.Center
            )
            ContentSpacer()
            Text(text = info.loginDescription, textAlign = TextAlign.Center)
        }
    }
}

/**
 * The unverified subtype upper-cases its label with Locale.ROOT, so case mapping does not depend
 * on the device language. The suspicious label is shown as stored.
 */
@Composable
private fun GoToInboxButton(
    subtype: SecuritySubtype,
    onGoToInboxClicked: () -> Unit
) {
    val buttonText: String = when (subtype) {
        SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.go_to_mailbox)
        SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.button_unverified_login_confirmation_done).uppercase(
            Locale.ROOT
        )
    }
    LooksButton(modifier = Modifier.fillMaxWidth(), onClick = onGoToInboxClicked) {
        Text(text = buttonText)
    }
}

/**
 * Change password is the filled primary button. Only the unverified subtype adds a second,
 * outlined button that goes to the inbox.
 */
@Composable
private fun ChangePasswordButton(
    subtype: SecuritySubtype,
    onChangePasswordClicked: () -> Unit,
    onGoToInboxClicked: () -> Unit
) {
    LooksButton(modifier = Modifier.fillMaxWidth(), onClick = onChangePasswordClicked) {
        val goToChangePassword: String = when (subtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.go_to_password_change)
            SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.button_unverified_login_change_password).uppercase(
                Locale.ROOT
            )
        }
        Text(goToChangePassword)
    }
    if (subtype == SecuritySubtype.UNVERIFIED_LOGIN) {
        LooksOutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onGoToInboxClicked) {
            Text(stringResource(R.string.go_to_mailbox))
        }
    }
}

/**
 * Block is the first and filled button for both subtypes. The confirm action differs by subtype:
 * an outlined allow button for suspicious logins, and a filled button labelled with the
 * change-password-recommended text for unverified ones. Both call onConfirmedClicked.
 */
@Composable
private fun ConfirmationButtons(
    subtype: SecuritySubtype,
    onConfirmedClicked: () -> Unit,
    onBlockClicked: () -> Unit
) {
    LooksButton(modifier = Modifier.fillMaxWidth(), onClick = onBlockClicked) {
        val blockLine: String = when (subtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.block_login)
            SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.button_unverified_login_block).uppercase(
                Locale.ROOT
            )
        }
        Text(blockLine)
    }
    when (subtype) {
        SecuritySubtype.SUSPICIOUS_LOGIN -> {
            LooksOutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onConfirmedClicked) {
                Text(stringResource(R.string.allow_login))
            }
        }
        SecuritySubtype.UNVERIFIED_LOGIN -> {
            LooksButton(modifier = Modifier.fillMaxWidth(), onClick = onConfirmedClicked) {
                Text(stringResource(R.string.change_password_recommended))
            }
        }
    }
}

@Composable
private fun AppToolBar(
    subtype: SecuritySubtype,
    onBackClicked: () -> Unit
) {
    // Only the suspicious subtype shows a back arrow wired to onBackClicked. The unverified bar
    // has a title only, so this bar offers no back action for that subtype.
    when (subtype) {
        SecuritySubtype.SUSPICIOUS_LOGIN -> {
            LooksTopAppBar(
                title = { Text(stringResource(R.string.title_verification)) },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
        SecuritySubtype.UNVERIFIED_LOGIN -> {
            LooksTopAppBar(title = { Text(stringResource(R.string.title_unverified_login)) })
        }
    }
}

/**
 * Picks a title resource from a three-by-two table of sub-state and subtype, then resolves it
 * once. For example, LoginBlocked with UNVERIFIED_LOGIN gives title_unverified_login_blocked.
 */
@Composable
private fun decideTitle(
    state: SecurityVerificationActionsState,
    subtype: SecuritySubtype
): String {
    val title = when (state) {
        is SecurityVerificationActionsState.WarningInfo -> when (subtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> R.string.title_warning
            SecuritySubtype.UNVERIFIED_LOGIN -> R.string.title_unverified_login_warning
        }
        is SecurityVerificationActionsState.LoginBlocked -> when (subtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> R.string.title_blocked
            SecuritySubtype.UNVERIFIED_LOGIN -> R.string.title_unverified_login_blocked
        }
        is SecurityVerificationActionsState.LoginConfirmed -> when (subtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> R.string.title_confirmed
            SecuritySubtype.UNVERIFIED_LOGIN -> R.string.title_unverified_login_confirmed
        }
    }
    return stringResource(title)
}

@Composable
private fun decideBody(
    state: SecurityVerificationActionsState,
    subtype: SecuritySubtype
): String {
    // The body strings take different format arguments. The suspicious warning takes brand, then
    // userName; the unverified warning takes userName only; both blocked bodies take brand; the
    // confirmed bodies take none. Reordering the arguments here changes which value fills each
    // placeholder in the resource.
    val body = when (state) {
        is SecurityVerificationActionsState.WarningInfo -> {
            when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> {
                    stringResource(
                        R.string.body_warning,
                        state.brand,
                        state.userName
                    )
                }
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.body_unverified_login_warning, state.userName)
            }
        }
        is SecurityVerificationActionsState.LoginBlocked -> {
            when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.body_blocked, state.brand)
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.body_unverified_login_blocked, state.brand)
            }
        }
        is SecurityVerificationActionsState.LoginConfirmed -> {
            when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(R.string.body_confirmed)
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(R.string.body_unverified_login_confirmed)
            }
        }
    }
    return body
}

/**
 * Only WarningInfo varies the image by subtype. The blocked and confirmed images are the same for
 * both subtypes.
 */
@Composable
private fun decideIllustration(state: SecurityVerificationActionsState, subtype: SecuritySubtype): Painter {
    val painterResource =
        painterResource(
            when (state) {
                is SecurityVerificationActionsState.WarningInfo -> {
                    when (subtype) {
                        SecuritySubtype.SUSPICIOUS_LOGIN -> R.drawable.account_attention
                        SecuritySubtype.UNVERIFIED_LOGIN -> R.drawable.unknown_user
                    }
                }
                is SecurityVerificationActionsState.LoginBlocked -> R.drawable.account_error
                is SecurityVerificationActionsState.LoginConfirmed -> R.drawable.account_check
            }
        )
    return painterResource
}

/**
 * Each brand preview is rendered twice, once in light mode and once in dark mode, with that
 * brand's theme applied.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun WarningInfoGmx() {
    LooksTheme(brand = LooksBrand.GMX) {
        warningInfoScreenDummy(AccountBrand.GMX)
    }
}

@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun WarningInfoWebde() {
    LooksTheme(brand = LooksBrand.WEBDE) {
        warningInfoScreenDummy(AccountBrand.WEB_DE)
    }
}

@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun WarningInfoEue() {
    LooksTheme(brand = LooksBrand.EUE) {
        warningInfoScreenDummy(AccountBrand.EUE)
    }
}

@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun WarningInfoMailCom() {
    LooksTheme(brand = LooksBrand.MAILCOM) {
        warningInfoScreenDummy(AccountBrand.MAILCOM)
    }
}

/**
 * Takes a brand as an Int and turns it into its user-visible name through AccountBrand.getFromInt,
 * so each themed preview shows matching brand text in its body.
 */
@Composable
private fun warningInfoScreenDummy(brand: Int) {
    val state = SecurityVerificationActionsState.WarningInfo(
        userName = "testnames@yolo",
        brand = AccountBrand.getFromInt(brand).userVisibleStr,
        loginDescription = "firefox 2022 420"
    )
    // An empty MutableSharedFlow never emits, so no snackbar appears, and the six empty lambdas
    // make every button do nothing in the preview.
    VerificationScreen(
        SecuritySubtype.SUSPICIOUS_LOGIN,
        state,
        MutableSharedFlow(), {}, {}, {}, {}, {}, {}
    )
}

/**
 * Blocked state for the suspicious subtype. Its brand argument is the toString of the AccountBrand
 * constant, which fills the blocked body's placeholder.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun preview2() {
    LooksTheme {
        VerificationScreen(
            SecuritySubtype.SUSPICIOUS_LOGIN,
            SecurityVerificationActionsState.LoginBlocked(AccountBrand.GMX.toString()),
            MutableSharedFlow(), {}, {}, {}, {}, {}, {}
        )
    }
}

/**
 * Confirmed state for the suspicious subtype, using the default theme.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun preview3() {
    LooksTheme {
        VerificationScreen(
            SecuritySubtype.SUSPICIOUS_LOGIN,
            SecurityVerificationActionsState.LoginConfirmed(AccountBrand.GMX.toString()),
            MutableSharedFlow(), {}, {}, {}, {}, {}, {}
        )
    }
}

/**
 * Warning state for the unverified subtype. brand is not passed here, so the constructor default
 * is used; the unverified warning body does not format brand anyway.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LoginWarningScreenUnverifiedLogin() {
    LooksTheme {
        VerificationScreen(
            SecuritySubtype.UNVERIFIED_LOGIN,
            SecurityVerificationActionsState.WarningInfo(userName = "TESTER", loginDescription = "Berlin :-)"),
            MutableSharedFlow(), {}, {}, {}, {}, {}, {}
        )
    }
}

/**
 * Confirmed state for the unverified subtype, which shows the upper-cased done button.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LoginBConfirmedScreenUnverifiedLogin() {
    LooksTheme {
        VerificationScreen(
            SecuritySubtype.UNVERIFIED_LOGIN,
            SecurityVerificationActionsState.LoginConfirmed("GMX"),
            MutableSharedFlow(),
            {}, {}, {}, {}, {}, {}
        )
    }
}

/**
 * Blocked state for the unverified subtype, which shows the change password button and the extra
 * outlined inbox button.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LoginBlockedScreenUnverifiedLogin() {
    LooksTheme {
        VerificationScreen(
            SecuritySubtype.UNVERIFIED_LOGIN,
            SecurityVerificationActionsState.LoginBlocked("WEB"),
            MutableSharedFlow(),
            {}, {}, {}, {}, {}, {}
        )
    }
}

/*
 * Holds shared composable lambdas for the NetId screen: a sample rendering of NetId in its loading
 * state, a close icon and a snackbar body. Each is created once as an object field and reused
 * wherever it is passed.
 */
package com.meltarix.portal.android.mail.netid.ui

import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.looksui.components.LooksSnackbar
import com.meltarix.portal.android.mail.netid.R
import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsNetIdActivityKt {
    val lambda1343155664: @Composable () -> Unit = {
        NetId(
            state =
                NetIdState.LoadingScreenState(
                    brand = NetIdBrand.GMX,
                    loginType = LoginType.SOFT_LOGIN,
                    accountPickedEmail = "preview@mail.example",
                    title = "Title",
                    subtitle = "Subtitle for account <VAR> wow",
                    url = "https://www.dummy-shared-url.com",
                    redirect = "RedirectUri is mandatory",
                ),
            sideEffectFlow = MutableSharedFlow(),
            onAction = {},
        )
    }

    val lambdaMinus1393267533: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.button_back),
        )
    }

    val lambdaMinus1426138165: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        LooksSnackbar(
            snackbarData = snackbarData,
        )
    }
}

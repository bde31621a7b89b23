/*
 * Holds shared composable lambdas for the NetID screen: uppercase button labels, a close icon,
 * snackbar content and a loading-screen preview. As vals of an object, each lambda is created once
 * and the same instance is reused by every caller. Labels are uppercased with Locale.ROOT, so the
 * result does not depend on the device language. The preview feeds NetId an empty side-effect flow
 * and a no-op callback.
 */
package com.meltarix.portal.android.mail.netid.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.looksui.components.LooksSnackbar
import com.meltarix.portal.android.mail.netid.R
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale

internal object ComposableSingletons {
    // Label of the account picker's continue button
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.button_continue).uppercase(Locale.ROOT))
    }

    // Label of the account picker's back button
    val backButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.button_back).uppercase(Locale.ROOT))
    }

    /**
     * Reuses the back-button string as the icon's content description.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(R.string.button_back))
    }

    /**
     * Hands each snackbar's data unchanged to LooksSnackbar.
     */
    val snackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        LooksSnackbar(snackbarData)
    }

    // Preview content showing the loading screen
    val previewContent: @Composable () -> Unit = {
        NetId(
            NetIdState.LoadingScreenState(
                NetIdBrand.GMX,
                LoginType.SOFT_LOGIN,
                "user@mail.example",
                "Title",
                "Subtitle for account <VAR> wow",
                "https://www.dummy-shared-url.com",
                "RedirectUri is mandatory",
            ),
            MutableSharedFlow<NetIdSideEffect>(),
            {},
        )
    }
}

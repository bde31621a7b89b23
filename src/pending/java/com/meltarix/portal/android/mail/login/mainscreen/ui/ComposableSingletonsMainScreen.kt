/*
 * The top app bar is built from these values: an empty title slot and a back button whose icon is
 * the outlined left arrow.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.mail.login.R

/**
 * Holds the composable lambdas of the main screen that capture no state.
 */
@Suppress("ktlint")
object ComposableSingletonsMainScreen {

    /**
     * Empty slot, so the bar shows no title text.
     */
    @Suppress("ktlint")
    internal val topAppBarTitle: @Composable () -> Unit = {
    }

    /**
     * Renders each snackbar message through the design system's NovaSnackbar.
     */
    @Suppress("ktlint")
    internal val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        NovaSnackbar(data = data)
    }

    /**
     * The content description is read with stringResource during composition, so it follows the
     * current locale.
     */
    @Suppress("ktlint")
    internal val backIcon: @Composable () -> Unit = {
        NovaIcon(
            imageVector = NovaIcons.Outlined.ArrowLeft,
            contentDescription = stringResource(id = R.string.button_back),
        )
    }

    /**
     * backIcon is read inside the lambda, so it is taken at composition time rather than when this
     * property is created.
     */
    @Suppress("ktlint")
    internal val backButton: @Composable () -> Unit = {
        NovaIconButton(
            onClick = { },
            icon = backIcon,
        )
    }

    /**
     * Places backButton in the bar's action slot and topAppBarTitle as its title.
     */
    @Suppress("ktlint")
    internal val topAppBar: @Composable () -> Unit = {
        NovaTopAppBar(
            title = topAppBarTitle,
            actionIcon = backButton,
        )
    }
}

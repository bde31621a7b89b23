/*
 * Implements a composable that draws the screen's top app bar with no title text and a single
 * close button. Tapping the button finishes the activity. The bar takes the theme background
 * colour and zero elevation, so it shows no shadow.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar

class WebLoginMainActivitySetupComposeUIClosure1x1x3(private val activity: WebLoginMainActivity) : @Composable () -> Unit {

    // Flat top bar whose navigation button closes the activity.
    @Composable
    override fun invoke() {
        // The title lambda is empty, so the navigation icon is the only thing drawn in the bar.
        LooksTopAppBar(title = {},
            navigationIcon = {
                LooksIconButton(clicked = { activity.finish() },
                    icon = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
                )
            },
            containerColor = LooksTheme.colors.background,
            elevation = 0.dp
        )
    }
}

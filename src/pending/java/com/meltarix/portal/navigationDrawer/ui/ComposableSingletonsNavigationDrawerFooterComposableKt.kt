/*
 * Keeps five composable lambdas in a singleton object for the navigation drawer footer. One draws
 * NavigationDrawerFooter with ESimOfferType.ESIM, and the other four draw settings, about, help
 * and external link icons. The about and help icons pass null as their description, so
 * accessibility services skip them. The settings and external link icons are both labelled with
 * the settings_action string.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.mail.R

/**
 * The naming rule is suppressed because every lambda property name here is backticked and contains
 * a dollar sign.
 */
@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$NavigationDrawerFooterComposableKt` {
    // Settings icon
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$_1271508715`: @Composable () -> Unit =
        {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
                content = {
                    Icon(
                        painterResource(R.drawable.settings_ic_general_settings),
                        stringResource(R.string.settings_action),
                        Modifier.size(24.dp),
                    )
                },
            )
        }
        /**
         * The Box aligns its content to the top start and does not pass its minimum constraints
         * down, so the icon stays at 24 dp even in a larger slot.
         */
        private set

    // Footer rendered with an eSIM offer
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$_2031694491`: @Composable () -> Unit =
        {
            NavigationDrawerFooter(ESimOfferType.ESIM)
        }
        /**
         * Only this object can reassign the footer lambda, because its setter is private like the
         * setters of the icon lambdas.
         */
        private set

    // "About the app" icon
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$188225884`: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.settings_ic_about_the_app),
                null,
                Modifier.size(24.dp),
            )
        }
        /**
         * This icon and the help icon are both 24 dp, matching the settings icon.
         */
        private set

    // "Help and feedback" icon
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$657943596`: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.settings_ic_help_and_feedback),
                null,
                Modifier.size(24.dp),
            )
        }
        private set

    // External link icon
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$_1900208289`: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.baseline_open_in_new_24),
                stringResource(R.string.settings_action),
                Modifier.size(16.dp),
            )
        }
        /**
         * The external link icon is 16 dp, smaller than the 24 dp icons above, and reuses the
         * settings_action description.
         */
        private set
}

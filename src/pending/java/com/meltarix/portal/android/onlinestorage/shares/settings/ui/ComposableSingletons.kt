/*
 * Holds the fixed composable lambdas for the shares settings screen: toolbar title,
 * back-navigation label, icon and tooltip, and the stop-sharing label. Each is a val set once when
 * the object is first used, so every read returns the same lambda instance.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.onlinestorage.module.R

internal object ComposableSingletons {
    val toolbarTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.cloud_shares_settings_toolbar_title))
    }

    val navigateBackText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.cloud_navigate_back))
    }

    /**
     * The tooltip reuses navigateBackText, so the tooltip and the label always show the same
     * string; its TooltipScope receiver limits it to tooltip slots.
     */
    val tooltip: @Composable TooltipScope.() -> Unit = {
        PlainTooltip {
            navigateBackText()
        }
    }

    /**
     * The content description uses the back label's string, so screen readers announce the icon
     * the same way.
     */
    val navigateBackIcon: @Composable () -> Unit = {
        NovaIcon(
            novaIcon = NovaIcons.Outlined.ArrowLeft,
            contentDescription = stringResource(id = R.string.cloud_navigate_back),
        )
    }

    /**
     * The RowScope receiver matches row-based slots such as button content; centering only shows
     * when the label wraps.
     */
    val stopSharingText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_shares_settings_cta_stop_sharing),
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Draws an entry point button's content as a row holding an icon followed by the configured button
 * text. The color comes from the surrounding LocalContentColor, so a parent that changes it
 * recolors both the icon and the text together.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import de.alritor.mobile.android.mail.R

internal class NavigationDrawerComposableNavigationDrawerUIClosure1x2x1x2x2(
    private val entryPointConfig: EntryPointInfo.Config,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Read once so the icon tint and the text color always match.
        val color = LocalContentColor.current
        // Places the icon and text 8 dp apart and centers them vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NovaIcon(
                painter = painterResource(id = R.drawable.ic_crown),
                contentDescription = null,
                tint = color,
            )

            Text(
                text = entryPointConfig.buttonText,
                color = color,
            )
        }
    }
}

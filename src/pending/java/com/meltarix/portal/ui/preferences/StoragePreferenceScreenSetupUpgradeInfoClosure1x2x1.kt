/*
 * Lays out the storage upgrade row: a column with a title and a description, next to a button
 * whose label comes from the entry point configuration. Strings come from the screen's context
 * resources, and colors and type styles come from LooksTheme. A click forwards the screen's
 * current status to its listener.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.looksui.LooksTheme

import de.alritor.mobile.android.mail.R

internal class StoragePreferenceScreenSetupUpgradeInfoClosure1x2x1(
    private val screen: StoragePreferenceScreen,
    private val configuration: EntryPointInfo.Config
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // weight(1.0f) gives the text column all the width left after the button and the 15 dp
            // gap, so long text wraps instead of pushing the button out of the row.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Text(
                    screen.context.getString(R.string.account_settings_storage_upgrade_title),
                    color = LooksTheme.colors.textColorPrimary,
                    style = LooksTheme.typography.subtitle1
                )
                Text(
                    screen.context.getString(R.string.account_settings_storage_upgrade_description),
                    color = LooksTheme.colors.textColorSecondary,
                    style = LooksTheme.typography.caption
                )
            }

            // The status is read when the button is clicked, not when it is composed, and a null
            // listener makes the click do nothing. The button sits at the bottom of the row while
            // the text column is centered.
            NovaButton(
                onClick = { screen.listener?.onUpgradeClicked(screen.status) },
                modifier = Modifier.align(Alignment.Bottom)
            ) {
                // The label takes whatever content color is current at this point in the
                // composition, rather than a fixed theme color.
                Text(
                    configuration.buttonText,
                    color = LocalContentColor.current
                )
            }
        }
    }
}

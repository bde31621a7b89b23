/*
 * Builds the settings screen's top app bar: a title and a back navigation button wrapped in a
 * tooltip. The tooltip text and the icon's content description use the same string resource, so
 * the long-press tooltip and screen readers give the same label. Pressing the button only calls
 * the onBackPressed callback passed in at construction, and the class keeps no other state.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Opt-in is needed because the tooltip APIs used here are marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SettingsScreenSettingsScreenClosure5x1(
    private val onBackPressed: () -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        NovaTopAppBar(
            title = { Text(text = stringResource(R.string.settings_title)) },
            navigationIcon = {
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                    tooltip = {
                        PlainTooltip { Text(text = stringResource(id = R.string.settings_navigation_icon_description)) }
                    },
                    state = rememberTooltipState()
                ) {
                    // The click handler only forwards to onBackPressed, so the caller decides what
                    // going back means.
                    IconButton(onClick = { onBackPressed() }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_settings_nav_back_icon),
                            contentDescription = stringResource(id = R.string.settings_navigation_icon_description)
                        )
                    }
                }
            }
        )
    }
}

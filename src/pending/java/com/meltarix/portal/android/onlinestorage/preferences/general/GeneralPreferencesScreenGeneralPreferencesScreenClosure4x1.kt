/*
 * Builds the screen's top app bar as a composable lambda. The bar has fixed title content and a
 * back navigation icon wrapped in a tooltip that is placed below it. Tapping the icon calls
 * onBackPressed, so the caller decides what going back does.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar

internal class GeneralPreferencesScreenGeneralPreferencesScreenClosure4x1(
    private val onBackPressed: () -> Unit,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The title, tooltip and icon content are fixed lambdas held in a shared object, so the
        // back callback is the only thing that differs between instances.
        NovaTopAppBar(
            title = `ComposableSingletons$GeneralPreferencesScreenKt`.`lambda-1`,
            // Back button with a tooltip shown below it
            navigationIcon = {
                TooltipBox(
                    positionProvider =
                        TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                    tooltip = `ComposableSingletons$GeneralPreferencesScreenKt`.`lambda-3`,
                    state = rememberTooltipState(),
                ) {
                    // The icon button is the tooltip's anchor, and its onClick is the given
                    // callback itself, not a wrapper around it.
                    IconButton(
                        onClick = onBackPressed,
                        content = `ComposableSingletons$GeneralPreferencesScreenKt`.`lambda-4`,
                    )
                }
            },
        )
    }
}

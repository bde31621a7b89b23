/*
 * Renders one row of the preferences list for the index the lazy list passes in, and that index
 * must be within items. Divider items draw a plain divider. Subheadings draw indented text in the
 * theme's primary colour. Every other item goes to GeneralPreferencesScreenItem together with
 * onAction.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksTheme

class GeneralPreferencesScreenGeneralPreferencesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure5x3x2x1x4(
    private val items: List<GeneralPreferencesItem>,
    private val onAction: Function1<GeneralPreferencesAction, Unit>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = this.items[index]
        when (item) {
            is GeneralPreferencesItem.Divider -> {
                Divider()
            }

            is GeneralPreferencesItem.SubHeading -> {
                // Start padding is a fixed 56 dp rather than a theme spacing value, so it does not
                // follow the theme's spacing scale.
                Text(
                    text = stringResource(item.title),
                    modifier = Modifier.padding(
                        start = 56.dp,
                        top = NovaTheme.spacing.s,
                        bottom = NovaTheme.spacing.s,
                    ),
                    color = LooksTheme.colors.primary,
                    style = LooksTheme.typography.subtitle2,
                )
            }

            else -> {
                GeneralPreferencesScreenItem(item, onAction)
            }
        }
    }
}

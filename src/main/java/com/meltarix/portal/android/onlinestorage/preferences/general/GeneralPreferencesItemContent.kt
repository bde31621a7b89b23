/*
 * Renders a single row of the general preferences lazy list, chosen by its index. Dividers and
 * subheadings are drawn directly here. Every other item kind is passed to
 * GeneralPreferencesScreenItem along with the action callback, so taps reach the caller. The
 * invoke signature matches a lazy list's per-index item content, and it takes the item scope
 * without using it.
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
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action

internal class GeneralPreferencesItemContent(
    private val items: List<GeneralPreferencesItem>,
    private val onAction: (Action) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must fall within items, or the lookup throws IndexOutOfBoundsException.
        when (val item = items[index]) {
            is GeneralPreferencesItem.Divider -> Divider()
            is GeneralPreferencesItem.SubHeading -> Text(
                text = stringResource(id = item.title),
                color = LooksTheme.colors.primary,
                style = LooksTheme.typography.subtitle2,
                modifier = Modifier.padding(
                    start = 56.dp,
                    top = NovaTheme.spacing.s,
                    bottom = NovaTheme.spacing.s
                )
            )
            else -> GeneralPreferencesScreenItem(item = item, doOnAction = onAction)
        }
    }
}

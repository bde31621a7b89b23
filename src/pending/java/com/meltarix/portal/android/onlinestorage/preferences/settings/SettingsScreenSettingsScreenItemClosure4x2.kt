/*
 * Draws an action icon from the drawable id passed in, tinted with the theme's tertiary text
 * colour. The content description is always the remove-account string, whatever icon id is given.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.module.R

internal class SettingsScreenSettingsScreenItemClosure4x2(
    private val actionIcon: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Icon(
            painter = painterResource(id = actionIcon),
            contentDescription = stringResource(R.string.cloud_remove_account_content_description),
            tint = LooksTheme.colors.textColorTertiary
        )
    }
}

/*
 * A reusable label for a row-scoped button slot that shows the localized text for switching to
 * another account.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.onlinestorage.module.R

internal val switchAccountButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cloud_not_supported_switch_account))
}

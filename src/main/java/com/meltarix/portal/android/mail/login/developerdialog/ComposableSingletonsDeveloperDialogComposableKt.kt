/*
 * Keeps, in a singleton object, a composable RowScope lambda that shows the remote config
 * overrides label from a string resource.
 */
package com.meltarix.portal.android.mail.login.developerdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.mail.login.R

object ComposableSingletonsDeveloperDialogComposableKt {
    internal val remoteConfigOverridesButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.action_remote_config_overrides))
    }
}

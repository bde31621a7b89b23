/*
 * Renders a back-navigation icon button: a LooksIconButton wrapping the default back-arrow icon,
 * whose click invokes the supplied callback directly. The icon's accessibility description comes
 * from a string resource, and a test tag lets UI tests locate the button.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.back_button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.mail.alertcenter.R

/**
 * Set on the button's modifier, so UI tests must match this exact string to find the node.
 */
internal const val ALERT_CENTER_BACK_ICON_COMPOSABLE_TEST_TAG = "ALERT_CENTER_BACK_ICON_COMPOSABLE_TEST_TAG"

@Composable
internal fun AlertCenterBackIconComposable(
    onNavigateBack: () -> Unit
) {
    LooksIconButton(
        modifier = Modifier
            .testTag(ALERT_CENTER_BACK_ICON_COMPOSABLE_TEST_TAG),
        onClick = onNavigateBack,
        content = {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(id = R.string.navigate_back)
            )
        }
    )
}

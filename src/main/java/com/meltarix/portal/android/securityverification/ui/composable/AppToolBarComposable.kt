/*
 * Draws the top app bar of the security verification screen, with title and navigation chosen by
 * security subtype. A themed preview renders it for the subtypes from
 * SecurityTypePreviewParameters.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

@Composable
internal fun AppToolBar(
    subtype: SecuritySubtype,
    goToInbox: () -> Unit,
) {
    when (subtype) {
        // For a suspicious login the bar gets a back arrow, and tapping it runs goToInbox.
        SecuritySubtype.SUSPICIOUS_LOGIN ->
            LooksTopAppBar2(
                title = { Text(stringResource(id = R.string.security_notification_security_verification)) },
                navigationIcon = {
                    IconButton(onClick = goToInbox) {
                        // The arrow's content description comes from a string resource so screen
                        // readers can announce it.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.back_description),
                        )
                    }
                },
            )
        // An unverified login gets a different title and no navigation icon, so this bar offers no
        // way out.
        SecuritySubtype.UNVERIFIED_LOGIN ->
            LooksTopAppBar2(title = { Text(stringResource(id = R.string.action_security_verification_title)) })
    }
}

/**
 * Wraps the toolbar in LooksTheme and a Surface, with a no-op goToInbox, so it renders as on
 * screen.
 */
@LightDarkPreview
@Composable
private fun AppToolbarPreview(
    @PreviewParameter(SecurityTypePreviewParameters::class) subtype: SecuritySubtype,
) {
    LooksTheme {
        Surface {
            AppToolBar(
                subtype = subtype,
                goToInbox = {},
            )
        }
    }
}

/*
 * Builds a confirmation screen for a login the user has confirmed, choosing its title and body
 * text by security subtype and ending with a button that hands control back through onGoToInbox.
 * The column is sized to the height the caller passes and scrolls vertically, so content taller
 * than that height stays reachable. The preview supplies that height from its own constraints and
 * renders one screen per subtype value.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

@Composable
fun ConfirmLoginScreen(
    height: Dp,
    subType: SecuritySubtype,
    onGoToInbox: () -> Unit,
) {
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(height)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContentSpacer(42.dp)
        val drawable = painterResource(id = R.drawable.account_check)
        // Both when expressions have no else branch, so adding a SecuritySubtype value will not
        // compile until each one gets a case.
        val title = when (subType) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.title_confirmed)
            SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.title_unverified_login_confirmed)
        }
        val description = when (subType) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.body_confirmed)
            SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.body_unverified_login_confirmed)
        }
        IllustrationAndContent(
            painter = drawable,
            title = title,
            description = description
        )
        Spacer(Modifier.weight(1.0f))
        ContentSpacer()
        // The callback goes straight through as the button's click handler; this screen adds no
        // logic around it.
        GoToInboxButton(
            subtype = subType,
            onClick = onGoToInbox,
        )
        ContentSpacer()
    }
}

/**
 * The preview renders once per value that SecurityTypePreviewParameters supplies.
 */
@Composable
@LightDarkPreview
private fun ConfirmLoginScreenPreview(
    @PreviewParameter(SecurityTypePreviewParameters::class)
    type: SecuritySubtype,
) {
    LooksTheme {
        Surface {
            // Supplies maxHeight, so the screen's required height matches the space the preview
            // surface offers.
            BoxWithConstraints {
                ConfirmLoginScreen(
                    height = maxHeight,
                    subType = type,
                    onGoToInbox = {}
                )
            }
        }
    }
}

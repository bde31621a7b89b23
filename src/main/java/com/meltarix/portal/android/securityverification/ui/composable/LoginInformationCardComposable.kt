/*
 * Shows a bordered, full-width card with a heading chosen by login subtype and the caller's login
 * details beneath it. The heading is a string resource picked from the subtype, while the details
 * string is shown unchanged. The preview renders the card once for each subtype supplied by
 * SecurityTypePreviewParameters.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

@Composable
fun LoginInformationCard(subtype: SecuritySubtype, loginDetails: String) {
    Surface(
        modifier = Modifier.border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
            .fillMaxWidth().padding(horizontal = 8.dp, vertical = 16.dp),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // This when is used as an expression with no else branch, so the compiler requires a
            // case for every subtype; adding a subtype means adding its heading resource here.
            val loginLocation = when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> R.string.login_location
                SecuritySubtype.UNVERIFIED_LOGIN -> R.string.text_unverified_login_location
            }
            Text(
                text = stringResource(loginLocation),
                textAlign = TextAlign.Center,
                style = LooksTheme.typography.subtitle2,
            )
            ContentSpacer()
            Text(
                text = loginDetails,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@LightDarkPreview
@Composable
private fun LoginInformationCardPreview(
    @PreviewParameter(SecurityTypePreviewParameters::class) subtype: SecuritySubtype,
) {
    LooksTheme {
        Surface {
            // The sample details are one comma-separated string, since the card displays
            // loginDetails as a single centred text.
            LoginInformationCard(subtype = subtype, "2024-06-13, 10:32, Chrome 125, Germany")
        }
    }
}

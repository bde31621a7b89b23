/*
 * Feeds both login subtypes to the card preview, so each preview renders once for unverified and
 * once for suspicious logins.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.meltarix.portal.android.securityverification.type.SecuritySubtype

class SecurityTypePreviewParameters : PreviewParameterProvider<SecuritySubtype> {
    override val values = sequenceOf(
        SecuritySubtype.UNVERIFIED_LOGIN,
        SecuritySubtype.SUSPICIOUS_LOGIN,
    )
}

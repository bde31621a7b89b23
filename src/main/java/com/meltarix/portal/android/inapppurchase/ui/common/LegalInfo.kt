/*
 * Pairs the legal text shown under an offer with an optional contract URL to open.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import androidx.compose.ui.text.AnnotatedString

data class LegalInfo(
    val text: AnnotatedString,
    val contractUrl: String?
)

/*
 * Holds styled legal text plus a contract URL that may be null.
 */
package com.meltarix.portal.android.inapppurchase.data

import androidx.compose.ui.text.AnnotatedString

data class LegalInfo(
    val text: AnnotatedString,
    val contractUrl: String?
)

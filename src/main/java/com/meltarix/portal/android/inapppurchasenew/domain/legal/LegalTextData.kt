/*
 * Holds parsed legal text; the link fields stay null without a match.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.legal

data class LegalTextData(
    val clickableText: String? = null,
    val contractUrl: String? = null,
    val displayText: String? = null
)

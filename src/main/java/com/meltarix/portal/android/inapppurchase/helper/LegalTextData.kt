/*
 * Result of legal-text parsing: link text, contract URL and display text.
 */
package com.meltarix.portal.android.inapppurchase.helper

internal data class LegalTextData(
    val clickableText: String? = null,
    val contractUrl: String? = null,
    val displayText: String? = null
)

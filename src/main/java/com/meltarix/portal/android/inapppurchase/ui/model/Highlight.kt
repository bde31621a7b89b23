/*
 * Pairs highlight text with the type that classifies it.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

internal data class Highlight(
    val text: String,
    val highlightType: HighlightType,
)

/*
 * Pairs one piece of highlight text with its PRO or CONTRA type.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

data class Highlight(
    val text: String,
    val type: HighlightType,
)

/*
 * One feature line paired with a success or error type.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

data class NewHighlight(
    val text: String,
    val type: NewHighlightType,
)

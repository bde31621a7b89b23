/*
 * Content is either one plain string or a list of typed highlights; sealed, so `when` can cover
 * both cases.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

sealed interface ContentText {
    data class Text(val text: String) : ContentText

    data class Highlights(val highlights: List<Highlight>) : ContentText
}

/*
 * Card body content, either a plain text paragraph or a list of highlights.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

sealed interface NewContentText {
    data class Text(val text: String) : NewContentText
    data class Highlights(val highlights: List<NewHighlight>) : NewContentText
}

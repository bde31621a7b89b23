/*
 * Content text is either one plain string or a list of highlights.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

internal sealed interface ContentText {
    @JvmInline
    value class SimpleText(val infoText: String) : ContentText

    @JvmInline
    value class Highlights(val highlights: List<Highlight>) : ContentText
}

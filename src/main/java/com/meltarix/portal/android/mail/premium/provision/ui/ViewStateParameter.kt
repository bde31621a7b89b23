/*
 * Supplies Compose previews with three sample ViewStates: non-isMailcom with the plain look,
 * isMailcom with the premium look, and non-isMailcom with the premium look.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class ViewStateParameter : PreviewParameterProvider<ViewState> {
    /**
     * Every sample uses a 5000 ms delay and leaves the remaining fields at their defaults, so
     * previews show the fallback title, subtitle and benefits with the button disabled.
     */
    override val values: Sequence<ViewState>
        get() = sequenceOf(
            ViewState(
                brandName = "GMX",
                isMailcom = false,
                hasPremiumLookAndFeel = false,
                initialDelayMillis = 5000,
            ),
            ViewState(
                brandName = "MAIL.COM",
                isMailcom = true,
                hasPremiumLookAndFeel = true,
                initialDelayMillis = 5000,
            ),
            ViewState(
                brandName = "WEB.DE",
                isMailcom = false,
                hasPremiumLookAndFeel = true,
                initialDelayMillis = 5000,
            ),
        )
}

/*
 * A Compose preview of MailDropErrorDialog with a literal German title, body and two button
 * labels, both buttons using the premium look.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.lib.string.StringValue

@Composable
@Preview(showBackground = true)
internal fun mailDropErrorDialogWithTwoButtons() {
    // The unnamed empty callback and the two true flags sit in their declared positions between
    // the named arguments, so MailDropErrorDialog's parameter order decides what they mean.
    MailDropErrorDialog(
        {},
        true,
        title = "Senden abgebrochen",
        text = "Ihre E-Mail konnte leider nicht versendet werden, da Ihre Cloud voll ist und deswegen kein Freigabelink erstellt werden kann.\n\n Sie können den Cloudspeicher erweitern oder Anhhänge reduzieren.",
        true,
        primaryButton = ButtonData(
            text = StringValue.of("Erweitern"),
            applyPremiumLookAndFeel = true,
            onClick = {}
        ),
        secondaryButton = ButtonData(
            text = StringValue.of("Anhänge reduzieren"),
            applyPremiumLookAndFeel = true,
            onClick = {}
        )
    )
}

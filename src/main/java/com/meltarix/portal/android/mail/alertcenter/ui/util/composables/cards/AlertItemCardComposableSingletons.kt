/*
 * Builds a fixed preview of four alert cards as one composable lambda that a caller runs inside a
 * Column. The cards pair two security entries with two storage entries, each shown once UNREAD and
 * once READ, so both states can be compared side by side. Only the first card sets a
 * call-to-action text. Each card goes to UiAlertCardItemComposable with its position 0 to 3 and
 * two null arguments.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Being a Kotlin object, it holds a single instance for the process, so callers reach the lambda
 * directly without creating anything.
 */
object AlertItemCardComposableSingletons {
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column or another
     * ColumnScope. Because it is an internal var, code in the same module can swap in other
     * content, and every later caller then renders the new lambda. Each pair of cards is separated
     * by a 10 dp Spacer. The first card repeats its name to test a long label, while the other
     * three leave ctaText out.
     */
    internal var sampleAlertCards: @Composable ColumnScope.() -> Unit = {
        UiAlertCardItemComposable(
            0,
            AlertItemCard(
                name = "Sicherheit Sicherheit Sicherheit Sicherheit Sicherheit",
                title = "2_faktor_authentifizierung",
                text = "Hinweis auf Sicherheitsfunktionen wie die „2-Faktor-Authentifizierung“, die Ihr Postfach doppelt absichert, von Ihnen aber noch nicht aktiviert wurde.",
                ctaText = "Aktivieren",
                date = "12.08.2024",
                priority = 5,
                state = AlertState.UNREAD,
                target = "test target 1",
                category = "2-Faktor-Authentifizierung"
            ),
            null,
            null
        )
        Spacer(modifier = Modifier.height(10.dp))
        UiAlertCardItemComposable(
            1,
            AlertItemCard(
                name = "Sicherheit",
                title = "2_faktor_authentifizierung",
                text = "Hinweis auf Sicherheitsfunktionen wie die „2-Faktor-Authentifizierung“, die Ihr Postfach doppelt absichert, von Ihnen aber noch nicht aktiviert wurde.",
                date = "12.08.2024",
                priority = 5,
                state = AlertState.READ,
                target = "test target",
                category = "2-Faktor-Authentifizierung"
            ),
            null,
            null
        )
        Spacer(modifier = Modifier.height(10.dp))
        UiAlertCardItemComposable(
            2,
            AlertItemCard(
                name = "premium_mailoverquota85",
                title = "E-Mail Speicher fast voll",
                text = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At ver.",
                date = "02.07.2024",
                priority = 0,
                state = AlertState.UNREAD,
                target = "test target 2",
                category = "Account"
            ),
            null,
            null
        )
        Spacer(modifier = Modifier.height(10.dp))
        UiAlertCardItemComposable(
            3,
            AlertItemCard(
                name = "premium_mailoverquota85",
                title = "E-Mail Speicher fast voll",
                text = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At ver.",
                date = "02.07.2024",
                priority = 0,
                state = AlertState.READ,
                target = "test target",
                category = "Account"
            ),
            null,
            null
        )
    }
}

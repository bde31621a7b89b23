package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState

// Preview content showing alert cards in unread and read states
internal val alertCardsPreviewContent: @Composable ColumnScope.() -> Unit = {
    UiAlertCardItemComposable(
        0,
        AlertItemCard(
            "Sicherheit Sicherheit Sicherheit Sicherheit Sicherheit",
            "2_faktor_authentifizierung",
            "Hinweis auf Sicherheitsfunktionen wie die \u201e2-Faktor-Authentifizierung\u201c, die Ihr Postfach doppelt absichert, von Ihnen aber noch nicht aktiviert wurde.",
            "Aktivieren",
            "12.08.2024",
            5,
            AlertState.UNREAD,
            "test target 1",
            "2-Faktor-Authentifizierung"
        ),
        null,
        null
    )
    Spacer(Modifier.height(10.dp))
    UiAlertCardItemComposable(
        1,
        AlertItemCard(
            "Sicherheit",
            "2_faktor_authentifizierung",
            "Hinweis auf Sicherheitsfunktionen wie die \u201e2-Faktor-Authentifizierung\u201c, die Ihr Postfach doppelt absichert, von Ihnen aber noch nicht aktiviert wurde.",
            null,
            "12.08.2024",
            5,
            AlertState.READ,
            "test target",
            "2-Faktor-Authentifizierung"
        ),
        null,
        null
    )
    Spacer(Modifier.height(10.dp))
    UiAlertCardItemComposable(
        2,
        AlertItemCard(
            "premium_mailoverquota85",
            "E-Mail Speicher fast voll",
            "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At ver.",
            null,
            "02.07.2024",
            0,
            AlertState.UNREAD,
            "test target 2",
            "Account"
        ),
        null,
        null
    )
    Spacer(Modifier.height(10.dp))
    UiAlertCardItemComposable(
        3,
        AlertItemCard(
            "premium_mailoverquota85",
            "E-Mail Speicher fast voll",
            "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At ver.",
            null,
            "02.07.2024",
            0,
            AlertState.READ,
            "test target",
            "Account"
        ),
        null,
        null
    )
}

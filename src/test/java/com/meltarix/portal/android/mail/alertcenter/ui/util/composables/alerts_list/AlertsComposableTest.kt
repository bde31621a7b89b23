/*
 * Checks that the alerts composable's resume callback reports the list it shows now, not the list
 * it was first composed with. The test composes it in the theme with a one-card list held in
 * Compose state. It then swaps in a two-card list, pauses and resumes the activity, and reads the
 * last list the callback received.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.alertcenter.R
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertsComposableTest {
    /**
     * Builds a card that differs from others only in name and title, so the assertions can tell
     * cards apart by name.
     */
    private fun card(name: String) = AlertItemCard(name, "Title $name", "Text", "", "01.02.2024 10:00:00", 1, AlertState.UNREAD, "urn:x", "c")

    @Test
    fun resumeReportsTheCurrentAlerts() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val alerts = mutableStateOf(listOf(card("a")))
        val resumed = mutableListOf<List<AlertItemCard>>()
        controller.get().setContent {
            LooksTheme {
                AlertsComposable(alerts.value, R.raw.alert_center_account_notifications_empty_state_image, R.string.account_notification_empty_screen_title,
                    R.string.account_notification_empty_screen_body, null, null, null, {}, { resumed += it })
            }
        }
        ShadowLooper.idleMainLooper()
        // Setting the state value recomposes the composable; the idle before it lets the first
        // composition settle.
        alerts.value = listOf(card("a"), card("b"))
        ShadowLooper.idleMainLooper()

        // The idle after resume runs the posted lifecycle work, so the callback has fired before
        // the assertion reads it.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("a", "b"), resumed.last().map { it.name })
    }
}

package com.meltarix.portal.ui.search

import android.os.Looper
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.SignedInApp.Companion.views
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.network.request.SmartSearchAppliedFilters
import com.meltarix.portal.network.request.SmartSearchFilterAuthor
import com.meltarix.portal.network.request.SmartSearchFilterState
import com.meltarix.portal.network.request.SmartSearchFolderFilter
import com.meltarix.portal.network.request.SmartSearchRequestBody
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search screen as the app bar's search opens it for the account (LauncherTest): a word of a subject and a sender
 * typed into its search field list the mails that the mail service stand-in finds. A smart search request names its
 * engine mode by the mode string.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailSearchJobTest {

    @Test
    fun mailsAreFoundBySubjectWordAndBySender() = SignedInApp().use { app ->
        app.service.addMail("INBOX", "Carl <carl@example.org>", "Quarterly report", "<p>Numbers</p>")
        app.service.addMail("INBOX", "Dora <dora@example.org>", "Lunch on Friday", "<p>Noon?</p>")
        app.service.addMail("INBOX", "Dora <dora@example.org>", "Holiday photos", "<p>Beach</p>")
        app.openMailList() // (selects the account, as the host does before search is opened)
        val screen = Robolectric.buildActivity(SearchMailActivity::class.java,
            SearchMailActivity.createIntentForManualSearch(app.context, app.account.id)).setup().get()
        val subjects = listOf("Quarterly report", "Lunch on Friday", "Holiday photos")
        fun type(query: String) {
            // the field in the action bar as it stands (the screen rebuilds its menu as the search mode changes)
            views(screen.window.decorView).filterIsInstance<ArrayAdapterSearchView>().single().setQuery(query, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the screen's typing pause
        }
        fun shown() = texts(screen.window.decorView).filter { it in subjects }.sorted()

        type("report")
        app.waitFor("the mail found by subject") { shown() == listOf("Quarterly report") }
        type("dora@example.org")
        app.waitFor("the mails found by sender") { shown() == listOf("Holiday photos", "Lunch on Friday") }
    }

    @Test
    fun smartSearchAsksForItsModeByTheModeString() = SignedInApp().use {
        val body = SmartSearchRequestBody("report", "session", appliedFilters = SmartSearchAppliedFilters(
            SmartSearchFolderFilter(listOf(), SmartSearchFilterState.EXCLUDE, SmartSearchFilterAuthor.USER)))
        // as Retrofit's Jackson converter writes the request body
        assertTrue(SafeObjectMapper().writeValueAsString(body).contains("\"searchEngineMode\":\"quick\""))
    }
}

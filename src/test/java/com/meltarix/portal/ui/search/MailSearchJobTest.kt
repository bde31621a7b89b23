package com.meltarix.portal.ui.search

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.model.SearchQuery
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search screen's view model finds mails at the mail service stand-in by a word of their subject and by their
 * sender, and the screen's list (the mail list view model set to the query, as the screen sets it) shows them; an
 * emptied query, as the screen's own check answers it, cancels the search and lists nothing.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailSearchJobTest {

    @Test
    fun mailsAreFoundBySubjectWordAndBySender() = SignedInApp().use { app ->
        app.service.addMail("INBOX", "Carl <carl@example.org>", "Quarterly report", "<p>Numbers</p>")
        app.service.addMail("INBOX", "Dora <dora@example.org>", "Lunch on Friday", "<p>Noon?</p>")
        app.service.addMail("INBOX", "Dora <dora@example.org>", "Holiday photos", "<p>Beach</p>")
        val list = app.openMailList() // (selects the account, as the host does before search is opened)
        // the screen's view model from the screen's own (injected) factory
        val screen = Robolectric.buildActivity(SearchMailActivity::class.java,
            SearchMailActivity.createIntentForManualSearch(app.context, app.account.id)).get()
        app.component.inject(screen)
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val search = ViewModelProvider(owner, screen.searchActivityViewModelFactory)[SearchActivityViewModel::class.java]
        fun type(query: String) {
            search.onQueryTextChange(app.account.id, query) {}
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the screen's typing pause
            list.setList(app.account.id, SearchQuery(app.account.id, query))
        }
        // the list marks the matched words for the view to highlight
        fun found() = app.listed(list).map { it.subject?.replace(Regex("</?ftsHighlight>"), "") }.sortedBy { it }

        type("report")
        app.waitFor("the mail found by subject") { found() == listOf("Quarterly report") }
        type("dora@example.org")
        app.waitFor("the mails found by sender") { found() == listOf("Holiday photos", "Lunch on Friday") }
        type("")
        assertEquals("", search.searchedTerm)
        app.waitFor("an empty result") { found().isEmpty() }
    }
}

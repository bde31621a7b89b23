/*
 * SuggestionsHistoryProvider hands out a history per account. The first test adds six cities and
 * one repeat, reads them back through a second lookup, removes one and checks that another account
 * is empty. The second test seeds the preferences with JSON that lacks every suggestion field.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The timeline search keeps the last five picked suggestions per account, newest last. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsHistoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = SuggestionsHistoryProvider(context)

    private fun city(name: String) = Suggestion(name, SuggestionType.CITY_NAME, 1)

    @Test
    fun repeatedPickMovesToTheEndAndOnlyFiveAreKept() {
        val history = provider.getSuggestionHistoryFor(AccountId("a1"))
        // Six picks into a history of five: Berlin, the oldest, drops out, leaving Paris, Rome,
        // Oslo, Bern, Lima.
        listOf("Berlin", "Paris", "Rome", "Oslo", "Bern", "Lima").forEach { history.add(city(it)) }
        // A repeated pick moves to the end: Paris, Oslo, Bern, Lima, Rome.
        history.add(city("Rome"))

        // Read through a new lookup for the same id, not the history object above.
        val names = provider.getSuggestionHistoryFor(AccountId("a1")).getAll().map { it.name }
        assertEquals(listOf("Paris", "Oslo", "Bern", "Lima", "Rome"), names)
        assertTrue(history.getAll().all { it.fromHistory })

        history.remove(city("Paris"))
        assertEquals(listOf("Oslo", "Bern", "Lima", "Rome"), history.getAll().map { it.name })
        assertTrue(provider.getSuggestionHistoryFor(AccountId("a2")).getAll().isEmpty())
    }

    @Test
    fun unreadableHistoryIsCleared() {
        // The test writes the preference file that account a3's history reads.
        val prefs = context.getSharedPreferences("suggestion.history.a3", Context.MODE_PRIVATE)
        prefs.edit().putString(AccountSuggestionsHistoryStore.KEY_SUGGESTIONS_HISTORY, "[{\"x\":1}]").commit()

        assertTrue(provider.getSuggestionHistoryFor(AccountId("a3")).getAll().isEmpty())
        // Clearing removes the stored key itself, not just the parsed entries.
        assertTrue(prefs.all.isEmpty())
    }
}

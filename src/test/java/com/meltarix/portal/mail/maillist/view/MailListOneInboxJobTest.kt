package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.viewModelScope
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.model.SearchQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account's one-inbox setting, chosen elsewhere and held by the mail service, reaches the mail list as it shows the
 * inbox: with the smart-inbox permission valid, the account follows it and the list's one-inbox switch gets the state.
 * A search list shown after it goes on without a failure.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailListOneInboxJobTest {

    @Test
    fun shownInboxTakesTheOneInboxSettingFromTheService() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        app.service.permissions["SI_SMART_INBOX"] = "VALID" to "1.3.0"
        app.service.oneInboxActive = true
        runBlocking(Dispatchers.IO) { AuthenticationModule.authenticationComponent.provideModuleAdapter().doAfterLoginSteps(app.account) }

        val list = app.openMailList()
        val states = mutableListOf<OneInboxSyncState>()
        list.viewModelScope.launch { list.oneInboxSwitchFlow.collect { states += it } }
        app.waitFor("the one-inbox state on the list's switch") { states.isNotEmpty() }
        assertEquals(listOf(OneInboxSyncState(true, false, app.account.uuid)), states)
        assertTrue(app.preferences.getAccount(app.account.id)!!.isOneInboxChosen)

        // the list's sync runs on its background threads: a failure there is an uncaught exception (the app's end)
        val failures = mutableListOf<Throwable>()
        val crash = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            list.setList(app.account.id, SearchQuery(app.account.id, "report"))
            app.waitFor("the search list shown") { list.currentMailList is SearchQueryRepresentation }
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crash)
        }
        assertEquals(emptyList<Throwable>(), failures)
    }
}

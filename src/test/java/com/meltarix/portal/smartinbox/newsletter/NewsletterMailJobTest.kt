package com.meltarix.portal.smartinbox.newsletter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.ShadowWebSettingsCompat
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.ui.MailViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A newsletter in the inbox of an account whose smart inbox sorts newsletters into their category (as the service
 * document tells): synced from the mail service stand-in with the newsletter category it belongs to, and opened in the
 * mail view, it shows with the newsletter header ("Newsletters") above the mail.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class NewsletterMailJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun newsletterShowsWithItsNewsletterHeader() {
        SignedInApp(afterLoginSteps = false).use { signedIn ->
            signedIn.withProgramListeners()
            // The service document then reports the newsletter category, which the sync needs to
            // give the mail its category.
            signedIn.service.newsletterCategory = true
            signedIn.service.addFolder("newsletters", "Newsletter", "newsletter") { it.from.contains("news@shop.example") }
            signedIn.service.addMail("INBOX", "Shop <news@shop.example>", "Spring sale", "<p>All shoes -20%</p>")
                .unsubscribeUri = signedIn.service.baseUrl + "unsubscribe/spring"
            // Folders must exist locally before the inbox lookup below, whose !! throws on null.
            signedIn.refreshFolders()
            val component = signedIn.component
            val accountId = signedIn.account.id
            val inbox = runBlocking { component.folderRepository.getFolder(accountId, FolderType.ImapFolder.Inbox) }!!
            runBlocking { component.mailListModuleAdapter.refreshFolder(accountId, inbox) }
            var mail: MailEntity? = null
            // Keeps the last polled mail so it can be opened after the wait; the first mail is the
            // only one added.
            signedIn.waitFor("the synced newsletter") {
                mail = runBlocking { component.mailRepository.getMailsByFolderIdAndAccountUid(inbox, signedIn.account.uuid) }.firstOrNull()
                mail != null
            }

            // The intent names the inbox so the view opens the mail in its folder's context.
            val activity = Robolectric.buildActivity(MailViewActivity::class.java,
                MailViewActivity.createIntent(app, accountId, mail!!.id, inbox)).setup().get()

            signedIn.waitFor("the newsletter header") {
                // A header fragment counts only once its view exists, because the label check
                // below reads that view.
                activity.currentFragment?.childFragmentManager?.fragments.orEmpty().any { it is NewsletterSmartInboxHeaderFragment && it.view != null }
            }
            val header = activity.currentFragment!!.childFragmentManager.fragments.first { it is NewsletterSmartInboxHeaderFragment }
            val newsletters = app.getString(com.meltarix.portal.mail.maillist.R.string.newsletter_category_text)
            // The label is read from string resources, so the check holds in any locale
            // Robolectric runs with.
            signedIn.waitFor("the header's label") { newsletters in texts(header.requireView()) }
            // The failure message lists every visible text, to show what the screen held instead.
            assertTrue(texts(activity.window.decorView).toString(), "Spring sale" in texts(activity.window.decorView))
        }
    }

    /**
     * Collects the texts of visible TextViews depth-first in child order and skips any subtree
     * that is not VISIBLE. For example, a visible layout holding a TextView "A" and a GONE
     * TextView "B" gives ["A"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

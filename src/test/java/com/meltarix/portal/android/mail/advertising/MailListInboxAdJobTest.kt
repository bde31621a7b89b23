package com.meltarix.portal.android.mail.advertising

import android.content.Context
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ads in the mail list: for an account whose contract (remote user config) is not ad-free, refreshing the inbox asks
 * the account's inbox-ad server (the one the service document names; the mail service stand-in) for the folder's ads,
 * and the in-house ad it plays out shows as a row of the inbox at its position, with its sender and subject. No ad
 * network is reached.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailListInboxAdJobTest {

    @Test
    fun inHouseAdShowsInTheInbox() {
        // the manifest's androidx.startup provider, which the platform creates at the process start (Robolectric does
        // not): it starts ProcessLifecycleOwner, on whose start the app syncs the accounts' remote configs and reads
        // their ad status
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        SignedInApp().use { app -> inHouseAdShown(app) }
    }

    private fun inHouseAdShown(app: SignedInApp) {
        app.service.addMail("INBOX", "carl@example.org", "Invoice 12", "<p>Due in May</p>")
        app.service.addMail("INBOX", "dora@example.org", "Trip photos", "<p>See attached</p>")
        app.service.inboxAds += MailServiceStandIn.InboxAd("Travel Club", "Autumn offers", "Ten days by the sea",
            app.service.baseUrl + "ads/autumn", position = 1)
        // the account's contract (its remote user config) says it is not ad-free
        app.service.userConfigs["contract"] = mapOf("adFree" to false)
        val list = app.openMailList()
        app.waitFor("the account's ad status") { !app.component.payMailManager.isAdFreeCustomer() }

        app.pullToRefresh(list)
        // the refresh fetched the folder's ads and placed them among its mails; the list shows the ads valid when it
        // is built, so the inbox opened again shows it
        val inbox = app.folder(FolderType.ImapFolder.Inbox).toImapFolder()
        app.waitFor("the ad placed in the inbox") {
            runBlocking { app.component.mailRepository.getInboxAdsByFolder(app.account.id, inbox) }.isNotEmpty()
        }
        val reopened = app.openMailList()

        fun ads() = reopened.mailsUpdateLiveData.value?.newListItems.orEmpty().filterIsInstance<MailListAdItem>()
        app.waitFor("the ad in the list") { ads().isNotEmpty() && app.listed(reopened).size == 2 }
        val ad = ads().single()
        assertEquals("Travel Club" to "Autumn offers", ad.sender to ad.subject)
        assertEquals("Ten days by the sea", ad.previewText)
        // position 1: above the newest mail
        val rows = reopened.mailsUpdateLiveData.value!!.newListItems
        assertTrue(rows.indexOf(ad) < rows.indexOfFirst { it is MailListMailItem })
    }
}

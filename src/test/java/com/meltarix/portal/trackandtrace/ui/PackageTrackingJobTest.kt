package com.meltarix.portal.trackandtrace.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.android.mail.compose.ShadowWebSettingsCompat
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity
import com.meltarix.portal.trackandtrace.views.HistoryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Package tracking of the signed-in account: with the smart inbox terms accepted but the smart inbox off (as the
 * permission service holds them, fetched by the after-login steps), its onboarding, as a smart category's empty state
 * (CategoryRejectionFragment) opens it with the app's own permission pages, shows the pages with the activate button.
 * (The mail list's entry shows the pages of the remote onboarding configuration, from a server the hidden
 * R.string.cocosLookUpURL names.) An order mail whose order the package tracking service found with two shipments (the
 * account's orders category on, as the service document tells), opened in the mail view, shows the order's shipments
 * in its tracking view (TnTSmartViewFragment), each with its description; a shipment's info button opens its history,
 * the carrier's messages of its steps (as the service's tracking history lists them) with their dates.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class PackageTrackingJobTest {

    @Test
    fun onboardingShown() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        app.service.permissions["SI_SMART_INBOX"] = "INVALID" to "1.3.0"
        runBlocking(Dispatchers.IO) { AuthenticationModule.authenticationComponent.provideModuleAdapter().doAfterLoginSteps(app.account) }

        val intent = OnboardingActivity.getIntent(app.context, app.account.uuid)
            .putExtra("info.layer.pcl.campaign", "smartcategory_emptystate")
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.onboarding_viewpager)
        app.waitFor("the onboarding pages") { (pager.adapter?.count ?: 0) > 0 || screen.isFinishing }
        assertFalse(screen.isFinishing)
        assertTrue(pager.adapter!!.count >= 2)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.onboarding_activate_button).visibility)
    }

    @Test
    fun orderMailShowsItsShipments() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        app.service.ordersCategory = true
        app.withProgramListeners()
        app.service.addFolder("VF-SHOPPING", "Shopping", FolderType.SmartFolder.Orders.name) { it.from.contains("shop.example") }
        val sent = app.service.addMail("INBOX", "Shop <orders@shop.example>", "Your order", "<p>Thank you</p>")
        app.service.orders += MailServiceStandIn.Order("o1", "Your order", mails = listOf(sent.id),
            shipments = listOf(MailServiceStandIn.Shipment("s1", "Running shoes"), MailServiceStandIn.Shipment("s2", "Garden chair")))
        app.refreshFolders()
        val inbox = runBlocking { app.component.folderRepository.getFolder(app.account.id, FolderType.ImapFolder.Inbox) }!!
        runBlocking { app.component.mailListModuleAdapter.refreshFolder(app.account.id, inbox) }
        val mail = app.waitForValue("the synced mail") {
            runBlocking { app.component.mailRepository.getMailsByFolderIdAndAccountUid(inbox, app.account.uuid) }.firstOrNull()
        }

        val screen = Robolectric.buildActivity(MailViewActivity::class.java, MailViewActivity.createIntent(app.context, app.account.id, mail.id, inbox)).setup().get()
        val tracking = app.waitForValue("the tracking view", clockMoves = true) {
            screen.currentFragment?.childFragmentManager?.fragments.orEmpty().firstOrNull { it is TnTSmartViewFragment }?.view
        }
        app.waitFor("the shipments", clockMoves = true) { texts(tracking).containsAll(listOf("Running shoes", "Garden chair")) }
    }

    @Test
    fun shipmentHistoryShowsItsSteps() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        app.service.ordersCategory = true
        app.withProgramListeners()
        app.service.addFolder("VF-SHOPPING", "Shopping", FolderType.SmartFolder.Orders.name) { it.from.contains("shop.example") }
        val sent = app.service.addMail("INBOX", "Shop <orders@shop.example>", "Your order", "<p>Thank you</p>")
        val hour = 3_600_000L
        app.service.orders += MailServiceStandIn.Order("o1", "Your order", mails = listOf(sent.id), shipments = listOf(
            MailServiceStandIn.Shipment("s1", "Running shoes", steps = listOf(
                MailServiceStandIn.Step("Handed over to the carrier", System.currentTimeMillis() - 5 * hour),
                MailServiceStandIn.Step("Arrived at the parcel centre", System.currentTimeMillis() - hour)))))
        app.refreshFolders()
        val inbox = runBlocking { app.component.folderRepository.getFolder(app.account.id, FolderType.ImapFolder.Inbox) }!!
        runBlocking { app.component.mailListModuleAdapter.refreshFolder(app.account.id, inbox) }
        val mail = app.waitForValue("the synced mail") {
            runBlocking { app.component.mailRepository.getMailsByFolderIdAndAccountUid(inbox, app.account.uuid) }.firstOrNull()
        }

        val screen = Robolectric.buildActivity(MailViewActivity::class.java, MailViewActivity.createIntent(app.context, app.account.id, mail.id, inbox)).setup().get()
        val tracking = app.waitForValue("the tracking view", clockMoves = true) {
            screen.currentFragment?.childFragmentManager?.fragments.orEmpty().firstOrNull { it is TnTSmartViewFragment }?.view
        }
        // the shipment's newest step is its status; its info button opens the history with every step
        app.waitFor("the shipment's status", clockMoves = true) { "Arrived at the parcel centre" in texts(tracking) }
        tracking.findViewById<View>(R.id.info_image_view).performClick()
        val history = app.waitForValue("the history", clockMoves = true) { tracking.findViewById<HistoryView>(R.id.history_view)?.takeIf { it.isShown } }
        app.waitFor("the steps", clockMoves = true) {
            texts(history).containsAll(listOf("Handed over to the carrier", "Arrived at the parcel centre"))
        }
    }
}

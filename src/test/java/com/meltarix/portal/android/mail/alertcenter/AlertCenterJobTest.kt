package com.meltarix.portal.android.mail.alertcenter

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModel
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AlertCenterState
import com.meltarix.portal.android.mail.alertcenter.ui.activity.AlertCenterAccountNotificationsActivity
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.FeaturesJson
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.manager.AlertCenterFeatureConfigBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account's alert center, opened as the account settings open it: with the feature on (the remote config's
 * "alertCenterEnabled", persisted by its config block), the screen lists the service's alerts (the service document's
 * "AlertCenter"), and archiving one tells the service and moves it to the archive.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AlertCenterJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One signed-in app per test instance, closed after the test.
     */
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    @Test
    fun alertsAreListedAndArchived() {
        // The only alert on the service, so each list below holds at most this one.
        login.service.alerts += MailServiceStandIn.Alert("password-age", "Renew your password", "It is older than a year.")
        // Stores the feature flag where the screen reads it, before the activity opens.
        AlertCenterFeatureConfigBlock(dagger.Lazy { AlertCenterDataStoreManager(app) })
            .persistConfiguration(ConfigDocument(features = FeaturesJson(alertCenterEnabled = true)))

        // The account is passed in the "account" extra, as the test expects the account settings
        // to pass it.
        val screen = Robolectric.buildActivity(AlertCenterAccountNotificationsActivity::class.java,
            Intent(app, AlertCenterAccountNotificationsActivity::class.java).putExtra("account", login.accountId)).setup().get()
        // Gets the view model from the activity's store.
        val model = ViewModelProvider(screen)[AccountNotificationScreenViewModel::class.java]
        // Loading and error states are skipped until a success state arrives.
        val shown = login.waitForValue("the alerts") { model.alertsState.value as? AlertCenterState.Success }
        assertEquals(listOf("Renew your password"), shown.activeAlerts.map { it.title })

        // Archives the only active alert.
        model.doArchive(shown.activeAlerts.single())

        // The service must see the archive before the list changes are checked.
        login.waitFor("the archive on the service") { login.service.alerts.single().state == "archived" }
        // An earlier success may still list the alert as active, so the wait holds out for an
        // empty active list.
        val archived = login.waitForValue("the archived list") { (model.alertsState.value as? AlertCenterState.Success)?.takeIf { it.activeAlerts.isEmpty() } }
        assertEquals(listOf("Renew your password"), archived.archivedAlerts.map { it.title })
    }
}

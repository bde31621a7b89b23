package com.meltarix.portal.android.mail.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.MailServiceTestAccount
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.injection.ComponentProvider
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The program (its Application: tests say `@Config(application = GmxMailApplication::class)`, with
 * [ShadowWebSettingsCompat] and `instrumentedPackages = ["androidx.webkit"]` for the body editor's WebView) with one
 * account as its login leaves it for the compose screen: the program's Account from the login's draft, persisted as
 * RestAccountSetUpController persists it, its identities fetched from the service as the login's
 * DoAdditionalServiceCommand fetches them, and (the brand's OAuth2 config being hidden) the stand-in's communicator
 * from MailServiceTestAccount cached in the program's NetworkCommunicatorProvider for it.
 */
class SignedInComposeApp : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    val mail = MailServiceTestAccount(context)
    val preferences = ComponentProvider.getApplicationComponent().preferences
    val account: Account = Account(AccountBuilder(email = mail.address).apply { brand = AccountBrand.GMXNET }.build())

    init {
        account.name = "Anna"
        account.save(preferences, true)
        preferences.addNewAccount(account)
        preferences.setLastUsedAccountId(account.id)
        @Suppress("UNCHECKED_CAST")
        (NetworkCommunicatorProvider::class.java.getDeclaredField("accountToNetworkCommunicator").apply { isAccessible = true }
            .get(AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider())
            as MutableMap<AccountId, NetworkCommunicator>)[account.toAccountId()] = mail.networkCommunicator
        // the login's identity fetch (DoAdditionalServiceCommand.fetchIdentities): the service's sender addresses
        ComposeModule.getComposeComponent().provideIdentityRepo()
            .syncIdentitiesBlocking(account.id, Identity.localFallbackIdentity(account.id, account.name, mail.address, null))
    }

    /** Opens the compose screen for [intent], which must resolve to it as Android resolves it (explicitly or by the manifest's filters). */
    fun open(intent: Intent): ActivityController<MailComposeActivity> {
        val targets = context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        check(MailComposeActivity::class.java.name in targets) { "$intent resolves to $targets" }
        return Robolectric.buildActivity(MailComposeActivity::class.java, intent.setClass(context, MailComposeActivity::class.java)).setup()
    }

    /** The intent that [start] starts from a screen of the program (as the mail list or the mail view start compose). */
    fun started(start: (Activity) -> Unit): Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Runs the main looper, its clock moving along with the wall clock (delayed work such as WorkManager's comes due),
     * until [done] or 60 s of wall time pass; background work runs on its own threads.
     */
    fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    override fun close() {
        mail.close()
        // the program's graph is kept in a static holder: the next test's Application builds its own, as a new process would
        ComponentProvider::class.java.getDeclaredField("applicationComponent").apply { isAccessible = true }.set(null, null)
    }
}

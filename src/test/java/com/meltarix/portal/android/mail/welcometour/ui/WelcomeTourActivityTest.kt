/*
 * Runs the welcome tour activity under Robolectric, with the module initialised from proxies and
 * one real account manager. The test reads the Compose semantics tree to find texts and to click
 * buttons. Only the photo-backup page is eligible, so the tour shows that page, then the success
 * page, and finally asks the module adapter for the host intent. The test records the account that
 * intent was built for and checks it. The module's component lives in a static field and is
 * cleared after each test.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tour started by its intent opens on the first page eligible for the last used account and walks to the inbox. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTourActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The account as the account module reads it: the last used id, then the stored account of that id.
    private val account = proxy(AccountInterfaceJava::class.java) { name ->
        when (name) { "getUuid" -> "tour-acc"; "getId" -> 3L; else -> null }
    }
    /**
     * Answers the last used id 3 and returns the same account for any id; the account's uuid and
     * id end up in the AccountId the adapter receives.
     */
    private val preferences = proxy(PreferencesInterface::class.java) { name ->
        when (name) { "getLastUsedAccountId" -> 3L; "getAccount" -> account; "getAccounts" -> arrayOf(account); else -> null }
    }
    /**
     * Each AccountId the tour passes to getHostActivityIntent; exactly one is expected.
     */
    private val hostAccounts = mutableListOf<AccountId>()

    @After
    fun tearDown() {
        // Nulls the module's static component so the next init starts without this test's proxies.
        WelcomeTourModule::class.java.getDeclaredField("welcomeTourInjectionComponent").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun startedByItsIntentShowsTheFirstEligiblePageThenSkipsToTheSuccessPageAndLeavesForTheInbox() {
        // Contacts and calendar pages are never shown; of the module-decided pages only photo backup is eligible here.
        val eligibility = object : PageEligibilityManager {
            // Only AUTO_UPLOAD answers true; every other screen is reported ineligible.
            override fun findEligibleByName(screenId: ScreenId) = ScreenEligible { screenId == ScreenId.AUTO_UPLOAD }
        }
        WelcomeTourModule.init(context, WelcomeTourModule.Dependencies(
            accountManager = AccountManager(context, preferences),
            pageEligibilityManager = eligibility,
            activationPort = proxy(com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort::class.java) { null },
            ioDispatcher = Dispatchers.IO,
            premiumPort = proxy(com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort::class.java) { false },
            tracker = proxy(com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker::class.java) { null },
            errorTracker = proxy(com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker::class.java) { null },
            rebrandingFeatureProvider = { flowOf(false) },
            moduleAdapter = object : WelcomeTourModuleAdapter {
                // Records the account and returns an intent for a plain Activity, so the last
                // started activity can be identified by that class name.
                override fun getHostActivityIntent(context: Context, accountId: AccountId): Intent {
                    hostAccounts += accountId
                    return Intent(context, Activity::class.java)
                }
            },
            premiumProvisionNavigationFactory = proxy(com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory::class.java) { null },
        ))

        // The intent comes from the module's own factory, so the test also covers how the tour is
        // launched.
        val activity = Robolectric.buildActivity(WelcomeTourActivity::class.java, WelcomeTourModule.getWelcomeTourIntent(context)).setup().get()
        val first = activity.textsOnceShown("Back up your photos automatically")
        // first holds every text on screen; the page must show both its activate label and its
        // skip label.
        assertTrue(first.toString(), "Turn on photo backup" in first && "Not now" in first)

        // Skipping the only eligible page leads straight to the success page.
        activity.click("Not now")
        val success = activity.textsOnceShown("You are all set")
        assertTrue(success.toString(), "Go to inbox" in success)

        activity.click("Go to inbox")
        // Up to 100 passes of 50 ms of simulated time, stopping once the activity finishes; if it
        // never finishes, the assertions below fail.
        for (i in 0 until 100) { if (activity.isFinishing) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals(listOf(AccountId("tour-acc", 3L)), hostAccounts)
        // The started intent must be the one built by the adapter, which targets the plain
        // Activity.
        assertEquals(Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * The unmerged tree keeps texts and click actions on the nodes that declare them instead of
     * folding them into parents.
     */
    private fun Activity.root() = window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode

    /** Lets the main looper (and Compose frames) run until [text] is on screen or 60 s passed; returns the texts on screen. */
    private fun Activity.textsOnceShown(text: String): List<String> {
        // Kept across passes so that the last texts seen are returned even if the wait runs out.
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = root().all().flatMap { it.texts() }
            if (text in texts) break
            // A short real sleep lets work on Dispatchers.IO post its results back.
            Thread.sleep(5)
        }
        return texts
    }

    private fun Activity.click(label: String) {
        // Picks the last clickable node whose subtree contains the label; because all() lists
        // parents before children, nested matches resolve to the innermost one. Throws
        // NoSuchElementException if none matches.
        root().all().last { it.config.getOrNull(SemanticsActions.OnClick) != null && label in it.all().flatMap { n -> n.texts() } }
            .config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose root; returns null
     * if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Pre-order: each node comes before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * A node without a Text property contributes an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Each call is answered from the method name alone, and arguments are ignored.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}

/*
 * The test builds the premium screen's dependencies by hand. A proxied remote config repository
 * answers a provisioning config with a 60 s delay, the in-app purchase initializer gets a
 * QuotaRefresher that counts its calls, and PremiumModule gets an AccountManager and proxies
 * answering null, false or Dispatchers.IO. The activity then runs under a 1500 ms blocking time.
 * textsWhen steps the main looper and reads the Compose semantics tree, and nextButton finds the
 * button, whose click action is called directly. tearDown cancels the scope and clears the
 * modules' static fields by reflection, so the next test can init them again.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.PremiumModule
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.remoteconfig.RemoteConfigComponent
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The provision screen started by its intent blocks back and its button until the blocking time is over, then refreshes the quota and closes. */
@RunWith(RobolectricTestRunner::class)
class PremiumProvisionActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var quotaRefreshes = 0

    @After
    fun tearDown() {
        scope.cancel()
        // The modules keep their components in static fields (PremiumModule builds its components only once): clear them.
        listOf(PremiumModule::class.java to listOf("premiumIapAvailabilityComponent", "internalAdvertisementStatusComponent", "provisionFeatureToggleAdapter"),
            RemoteConfigModule::class.java to listOf("remoteConfigComponent"), InAppPurchaseLibInitializer::class.java to listOf("component"),
        ).forEach { (type, fields) -> fields.forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(null, null) } }
    }

    @Test
    fun startedByItsIntentBlocksBackAndTheButtonUntilTheBlockingTimeIsOverThenRefreshesTheQuotaAndCloses() {
        // The answer ignores the method name, so every method returns this config; a method with
        // any other return type would make the proxy throw ClassCastException.
        val repository = proxy(RemoteConfigsRepository::class.java) { PremiumProvisioningConfig(delayMilliseconds = 60_000L) }
        // Only provideRemoteConfigsRepository gets the repository, and every other component
        // method gets null.
        RemoteConfigModule.setTestComponent(proxy(RemoteConfigComponent::class.java) { if (it == "provideRemoteConfigsRepository") repository else null })
        val quotaRefresher = object : QuotaRefresher { override fun refreshQuota() { quotaRefreshes++ } }
        InAppPurchaseLibInitializer.init(context, InAppPurchaseLibInitializer.Dependencies(OkHttpClient(), Dispatchers.IO, Dispatchers.Main, scope,
            proxy(com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter::class.java) { null }, "", quotaRefresher,
            remoteConfigsRepository = repository), emptyMap(), proxy(com.meltarix.portal.android.inapppurchase.tracking.CrashManager::class.java) { null }, false)
        // The preferences proxy answers null to every call.
        val accountManager = AccountManager(context, proxy(PreferencesInterface::class.java) { null })
        // Every DispatcherComponent method answers Dispatchers.IO and every toggle answers false,
        // so boolean-returning calls do not hit a null.
        PremiumModule.init(PremiumModule.Dependencies(
            scope, proxy(com.meltarix.portal.android.lib.di.async.DispatcherComponent::class.java) { Dispatchers.IO }, accountManager,
            NetworkCommunicatorProvider(context, accountManager, { error("unused") }, proxy(NetworkCommunicatorProvider.LogoutListener::class.java) { null }),
            proxy(com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback::class.java) { null },
            proxy(NetworkCommunicatorProvider.MobileContextListener::class.java) { null }, repository, { _, _ -> }, emptySet(),
            proxy(PremiumFeatureToggleAdapter::class.java) { false },
        ))

        // The blocking time from the intent wins over the remote config's 60 s.
        val activity = Robolectric.buildActivity(PremiumProvisionActivity::class.java, PremiumProvisionActivity.newInstance(context, 1500L)).setup().get()
        // Waits until the benefits heading is composed before checking any other text.
        val texts = activity.textsWhen { "Your benefits at a glance" in it }
        assertTrue(texts.toString(), "Welcome to GMX" in texts && "No GMX newsletter" in texts)
        // While the blocking time runs, the button's semantics carry Disabled.
        assertTrue(activity.nextButton().config.contains(SemanticsProperties.Disabled))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back does not finish the activity during the blocking time.
        assertFalse(activity.isFinishing)

        // Each pass advances the looper clock by 50 ms, so the 1500 ms block needs about 30 passes
        // before the Disabled property is gone.
        activity.textsWhen { !activity.nextButton().config.contains(SemanticsProperties.Disabled) }
        // Calls the OnClick action directly instead of a touch; action is nullable, so !! fails
        // the test if none is set.
        activity.nextButton().config[SemanticsActions.OnClick].action!!()
        // Up to 100 steps of 50 ms, 5 s of looper time, for the activity to start finishing.
        for (i in 0 until 100) { if (activity.isFinishing) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue(activity.isFinishing)
        // The click leads to exactly one quota refresh.
        assertEquals(1, quotaRefreshes)
    }

    /**
     * The !! fails the test when no Compose root is found in the window.
     */
    private fun PremiumProvisionActivity.root() = window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode

    /**
     * all() lists a node before its children, so last picks the deepest clickable node whose
     * subtree has a text starting with "NEXT", not a clickable ancestor.
     */
    private fun PremiumProvisionActivity.nextButton() =
        root().all().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.all().flatMap { n -> n.texts() }.any { t -> t.startsWith("NEXT") } }

    /** Lets the main looper (and Compose frames) run until [done] holds for the texts on screen or 60 s passed. */
    private fun PremiumProvisionActivity.textsWhen(done: (List<String>) -> Boolean): List<String> {
        // Keeps the last texts read, so the caller gets them even after the 60 s timeout.
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = root().all().flatMap { it.texts() }
            if (done(texts)) break
            // The real-time sleep gives work on Dispatchers.IO threads time to move forward
            // between looper steps.
            Thread.sleep(20)
        }
        return texts
    }

    /**
     * Depth-first search that returns the first view implementing ViewRootForTest, or null if
     * there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Reads only this node's own text, unlike all(), which walks the subtree.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * The answer sees only the method name, and arguments are ignored.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}

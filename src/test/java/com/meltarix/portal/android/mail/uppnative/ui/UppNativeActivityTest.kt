/*
 * Drives the consent screen under Robolectric. The module is initialised with real account,
 * network and ANA-resolver objects, and the remaining dependencies are reflective proxies. The
 * screen is reached by resolving its link and navigating, and the main looper is then idled until
 * the screen finishes. The module adapter records each reported crash description in
 * handledErrors, which the screen tests check for count and prefix. A separate test sends canvas
 * events straight to CanvasEventParser with an awaiting-return status. The module keeps its
 * component in a static field, so tearDown clears it after each test.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.accounts.Account
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.lib.rest.RequestsInterceptor
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.action.FallbackAction
import com.meltarix.portal.android.mail.ana.channel.Action
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.uppnative.UppNativeModule
import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter
import com.meltarix.portal.android.mail.uppnative.ana.UppNativeActionResolver
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfigDataStore
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.orchestrator.CanvasEventParser
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import com.meltarix.portal.android.mail.uppnative.ui.canvas.UppNativeCanvasEvent
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UppNativeUserConfig
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The consent layer (UPP native) is reached through its ANA link; it runs only for an account whose user config turns it
 * on, and a canvas's return is followed only for the verification it was opened for and a route on the account's allow list.
 */
@RunWith(RobolectricTestRunner::class)
class UppNativeActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The stored account: the app's preferences name the last entered one; its Android account is the app's account type.
    private val systemAccount = Account("anna@example.org", context.getString(com.meltarix.portal.mail.R.string.account_type))
    /**
     * Reflective proxy for the stored account that answers each method by its name alone and
     * ignores arguments; unlisted methods return null, so a primitive-returning getter must appear
     * here or the unboxing of null throws.
     */
    private val mailAccount = proxy(AccountInterfaceJava::class.java) { name ->
        when (name) {
            "getUuid" -> "upp-acc"; "getId" -> 4L; "getBrand" -> 5; "getAndroidAccount" -> systemAccount
            "getLoginName", "getEmail" -> "anna@example.org"; "getCountryCodeIso" -> "DE"; else -> null
        }
    }
    /**
     * The account manager asks for the last entered id (4) and then for the account, which the
     * proxy returns whatever id is passed.
     */
    private val accountManager = AccountManager(context, proxy(PreferencesInterface::class.java) { name ->
        when (name) { "getLastEnteredAccountId" -> 4L; "getAccount" -> mailAccount; "getAccounts" -> arrayOf(mailAccount); else -> null }
    })
    /**
     * Filled by the adapter's submitHandledCrash; JUnit creates a new test instance per method, so
     * each test starts with an empty list.
     */
    private val handledErrors = mutableListOf<String>()

    /**
     * Each call builds a flow that emits one config with the given flag and a route list holding
     * only upp/showContent, the route of the link the canvas test expects to be followed.
     */
    private fun remoteConfigs(enabled: Boolean) = proxy(RemoteConfigsRepository::class.java) { name ->
        if (name == "getUserConfigFlow") flowOf(UppNativeUserConfig(enabled, listOf("upp/showContent"))) else null
    }

    /**
     * Only the UppNative action resolver is registered, the three fallback handlers report every
     * action as handled, and the jump-URL provider returns the success URL unchanged as a
     * successful result.
     */
    private val anaResolver = AnaGeneralResolver(
        setOf(UppNativeActionResolver),
        NoOpHandler(), NoOpHandler(), NoOpHandler(),
        AnaUriParser { it.toTargetUri() },
        object : SharedLoginUrlProvider {
            override suspend fun getAuthenticatedJumpUrlSafely(successUrl: String) = Result.success(successUrl)
        },
        AnaActivityNameGuard(context),
    )

    /**
     * Generic so that one class fills the three fallback-handler slots, whatever action type each
     * slot expects.
     */
    private class NoOpHandler<F : FallbackAction> : FallbackActionHandler<F> {
        override fun handle(action: F, context: Context) = true
    }

    @After
    fun tearDown() {
        // Nulls the module's static component by reflection so the next test's init does not find
        // this test's component with its proxies.
        UppNativeModule::class.java.getDeclaredField("uppNativeComponent").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Registers the account, initialises the module, resolves the consent link and launches the
     * activity the navigation started; enabled only changes the flag in the remote user config.
     */
    private fun startThroughItsLink(enabled: Boolean): UppNativeActivity {
        // Adds the account to Robolectric's shadow of the Android account manager so lookups by
        // the app's account type find it.
        shadowOf(android.accounts.AccountManager.get(context)).addAccount(systemAccount)
        // With redirects turned off, OkHttp hands a redirect response to the caller instead of
        // following it.
        val okHttp = OkHttpClient.Builder().addInterceptor(RequestsInterceptor(context)).followRedirects(false).build()
        UppNativeModule.init(
            context, okHttp,
            NetworkCommunicatorProvider(context, accountManager, { error("unused") }, proxy(NetworkCommunicatorProvider.LogoutListener::class.java) { null }),
            accountManager, HeaderProvider(context), OttClient.of(okHttp),
            proxy(com.meltarix.portal.android.mail.tracking2.VisitIdProvider::class.java) { null },
            anaResolver, AnaDispatcher(),
            object : UppNativeModuleAdapter {
                override fun submitHandledCrash(throwable: Throwable, description: String) { handledErrors += description }
            },
            remoteConfigs(enabled),
        )
        // The link the program builds for a consent-layer URN (urnToAnaOrPass) resolves to this screen.
        val action = runBlocking { anaResolver.resolve("https://link.gmx.net/upp/showContent?forceContent=urn:UPP:layer-1") } as Action
        action.navigator.navigate(context, action.appRoute)
        // Takes the intent the navigator actually started, so the screen is built from the same
        // intent the app would send.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(UppNativeActivity::class.java.name, intent.component!!.className)
        // setup() runs the lifecycle through resume and makes the activity visible, so the
        // screen's loop is already running when idling begins.
        return Robolectric.buildActivity(UppNativeActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 60 s of wall time: each pass advances the main looper by 50 ms of simulated
     * time and then sleeps 10 ms so background threads can post back. It returns early once the
     * activity is finishing and otherwise just stops, leaving the caller's assertion to fail.
     */
    private fun UppNativeActivity.idleUntilFinishing() {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            if (isFinishing) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * With the feature on, the loop asks the content server for the account's consent content. Here the account's
     * network communicator can't be set up (its brand's sign-in settings come from the app's encrypted resource, which
     * this build doesn't carry), so the request fails: the failure is reported and the screen closes.
     */
    @Test
    fun enabledForTheAccountItRequestsTheContentAndClosesReportingAFailedRequest() {
        val activity = startThroughItsLink(enabled = true)
        activity.idleUntilFinishing()
        assertTrue(activity.isFinishing)
        // Exactly one report is expected; the list is passed as the message so a mismatch shows
        // what was reported.
        assertEquals(handledErrors.toString(), 1, handledErrors.size)
        // Only the prefix is checked; the rest of the description is not.
        assertTrue(handledErrors.single(), handledErrors.single().startsWith("UppNative Error: "))
    }

    @Test
    fun disabledForTheAccountItClosesWithoutRequestingAnything() {
        val activity = startThroughItsLink(enabled = false)
        activity.idleUntilFinishing()
        assertTrue(activity.isFinishing)
        // An empty list means nothing was reported, whereas the enabled case reports one error for
        // its failed request.
        assertEquals(emptyList<String>(), handledErrors)
    }

    @Test
    fun aCanvasReturnIsFollowedOnlyForItsVerificationAndAnAllowedRoute() = runBlocking {
        // The feature-config store gets a DataStore proxy that answers null to every call; the
        // remote config with the feature on supplies the route list.
        val parser = CanvasEventParser(anaResolver, UppNativeFeatureConfigDataStore(proxy(androidx.datastore.core.DataStore::class.java) { null }
            as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>, BuildInfoProvider(), remoteConfigs(true)), accountManager)
        // A custom-tab canvas that is awaiting a return carrying the id v-1.
        val awaiting = UppNativeStatus.AwaitingCanvasReturn(UppNativeCanvas.CustomTab, Uri.parse("app://uppnative/success?id=v-1"), "v-1", false)
        fun returned(query: String) = UppNativeCanvasEvent.UriOpened(Uri.parse("app://uppnative/success?$query"))

        // A return with a different id yields null rather than a new status.
        assertNull(parser.parseEvent(returned("id=other"), awaiting))
        // A matching return without a target URI, and closing the canvas, both lead to
        // Iterate(false).
        assertEquals(UppNativeStatus.Iterate(false), parser.parseEvent(returned("id=v-1"), awaiting))
        assertEquals(UppNativeStatus.Iterate(false), parser.parseEvent(UppNativeCanvasEvent.CanvasClosed, awaiting))
        // The target is URI-encoded so that its own query stays one parameter value; its route is
        // on the list, so the result finishes and follows an Action.
        val followed = parser.parseEvent(returned("id=v-1&targetURI=" + Uri.encode("https://link.gmx.net/upp/showContent?forceContent=urn:UPP:x")), awaiting)
        assertTrue(followed.toString(), (followed as UppNativeStatus.FinishAndFollow).anaResolution is Action)
        // The compose route is not on the config's route list, so the parser returns an error
        // instead of following it.
        val notAllowed = parser.parseEvent(returned("id=v-1&targetURI=" + Uri.encode("https://link.gmx.net/mail/compose?to=a@b.c")), awaiting)
        assertTrue(notAllowed.toString(), notAllowed is UppNativeStatus.UppNativeError)
        // A return while no canvas is open is an error too.
        assertTrue(parser.parseEvent(returned("id=v-1"), UppNativeStatus.Idle) is UppNativeStatus.UppNativeError)
    }

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}

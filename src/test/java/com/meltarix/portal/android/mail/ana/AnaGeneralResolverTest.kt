/*
 * Drives the general resolver with one action resolver that supports a single compose action,
 * three fallback handlers that accept everything, a URI parser and a login-URL provider. Each test
 * resolves a link string inside runBlocking, because resolve suspends. It then checks the kind of
 * result: an action whose navigator starts an activity carrying a route, an Ignore, or a fallback
 * that names where to open the link.
 */
package com.meltarix.portal.android.mail.ana

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.action.FallbackAction
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.channel.Action
import com.meltarix.portal.android.mail.ana.channel.Fallback
import com.meltarix.portal.android.mail.ana.channel.Ignore
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.route.AppRoute
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ANA links resolve to the screen their action names, or fall back to a browser or the system. */
@RunWith(RobolectricTestRunner::class)
class AnaGeneralResolverTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private class ComposeResolver : AnaActionResolver() {
        // Maps the action key to its target activity, its required query parameters ("to") and the
        // route segments handed to the screen. The required set is why the link without "to" in
        // the second test resolves to Ignore.
        override fun getSupportedActions() = mapOf(
            "mail/compose" to AnaActionDefinition(TargetActivity.Class(android.app.Activity::class.java), setOf("to"), listOf("compose")),
        )
    }

    private class NoOpHandler<F : FallbackAction> : FallbackActionHandler<F> {
        /**
         * Returns true for every action, so no handler does real work; the tests inspect the
         * Fallback result instead of its effect.
         */
        override fun handle(action: F, context: Context) = true
    }

    private val resolver = AnaGeneralResolver(
        setOf(ComposeResolver()),
        NoOpHandler(),
        NoOpHandler(),
        NoOpHandler(),
        AnaUriParser { it.toTargetUri() },
        object : SharedLoginUrlProvider {
            // Always succeeds with the success URL plus a fixed fragment. The browser fallback's
            // URL therefore shows whether the login jump was applied: the portal link ends with
            // the fragment and the external link does not.
            override suspend fun getAuthenticatedJumpUrlSafely(successUrl: String) = Result.success("$successUrl#jump")
        },
        AnaActivityNameGuard(context),
    )

    @Test
    fun actionLinkStartsTheNamedActivityWithItsRoute() {
        val action = runBlocking { resolver.resolve("https://link.gmx.net/mail/compose?to=a@b.c") } as Action
        action.navigator.navigate(context, action.appRoute)

        // Robolectric records started activities instead of launching them; the next one is the
        // intent the navigator built.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(android.app.Activity::class.java.name, intent.component?.className)
        val route = AppRoute.from(intent)!!
        assertEquals("compose", route.dequeueSegment())
        assertEquals("a@b.c", route.queryParams()["to"])
    }

    @Test
    fun missingRequiredParameterIsIgnored() {
        val result = runBlocking { resolver.resolve("https://link.gmx.net/mail/compose") }
        assertTrue(result is Ignore)
    }

    @Test
    fun unknownActionOpensPortalInBrowserAndExternalInSystem() {
        val portal = runBlocking { resolver.resolve("https://link.gmx.net/mail/unknown") } as Fallback<*>
        assertEquals(FallbackAction.OpenInBrowser("https://link.gmx.net/mail/unknown#jump"), portal.action)
        val external = runBlocking { resolver.resolve("https://example.org/page") } as Fallback<*>
        assertEquals(FallbackAction.OpenInSystem("https://example.org/page"), external.action)
    }
}

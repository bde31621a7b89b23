/*
 * Turns an ANA link into a Resolution. The parsed directives first decide whether the link targets
 * Android at all. The link type then picks one of three paths: a registered action resolver, an
 * update fallback, or an open-in fallback. For open-in, a FallbackUri directive replaces the
 * target, and its own host decides between the system handler and the browser with a shared-login
 * jump URL. The string overload parses first, turns parse errors into an Ignore, and then follows
 * the same path. Construction checks the resolvers' activity names before any call can happen.
 */
package com.meltarix.portal.android.mail.ana.resolver

import com.meltarix.portal.android.mail.ana.action.FallbackAction
import com.meltarix.portal.android.mail.ana.channel.Fallback
import com.meltarix.portal.android.mail.ana.channel.Ignore
import com.meltarix.portal.android.mail.ana.channel.IgnoreReason
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.uri.AnaDirective
import com.meltarix.portal.android.mail.ana.uri.AnaDirectiveParser
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser
import com.meltarix.portal.android.mail.ana.uri.AnaUriType
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.ana.uri.action
import com.meltarix.portal.android.mail.ana.uri.businessDomain
import java.net.URI

class AnaGeneralResolver(
    private val resolvers: Set<@JvmSuppressWildcards AnaActionResolver>,
    openInBrowserHandler: FallbackActionHandler<in FallbackAction.OpenInBrowser>,
    openInSystemHandler: FallbackActionHandler<in FallbackAction.OpenInSystem>,
    handleUpdateHandler: FallbackActionHandler<in FallbackAction.HandleUpdate>,
    private val uriParser: AnaUriParser,
    private val sharedLoginUrlProvider: SharedLoginUrlProvider,
    activityNameGuard: AnaActivityNameGuard,
) {

    /**
     * The constructor accepts contravariant handlers, so a handler for a supertype of the action
     * can be passed. Generics are erased, so this cast does no runtime check; it only lets
     * Fallback take the handler with the exact action type.
     */
    private val openInBrowserHandler = openInBrowserHandler as FallbackActionHandler<FallbackAction.OpenInBrowser>
    private val openInSystemHandler = openInSystemHandler as FallbackActionHandler<FallbackAction.OpenInSystem>
    private val handleUpdateHandler = handleUpdateHandler as FallbackActionHandler<FallbackAction.HandleUpdate>

    init {
        // validates the activity names declared by the resolvers
        activityNameGuard.assertExistingActivityNames(resolvers)
    }

    /**
     *  Resolves an ANA [uri] into [Resolution] object.
     */
    @Deprecated("Use resolve with TargetUri object")
    suspend fun resolve(
        uri: String,
        contextParams: Map<String, String> = emptyMap(),
    ): Resolution {
        // runCatching turns any parse exception into a failed Result, so a malformed string yields
        // Ignore.withError instead of throwing to the caller.
        val targetUri = runCatching {
            uriParser.parse(uri)
        }
        return targetUri.fold(
            onSuccess = {
                resolve(it, contextParams)
            },
            onFailure = {
                Ignore.withError(it)
            }
        )
    }

    /**
     *  Resolves an ANA [TargetUri] object into [Resolution] object.
     */
    suspend fun resolve(
        targetUri: TargetUri,
        contextParams: Map<String, String> = emptyMap(),
    ): Resolution {
        // Directives come from the query parameters and drive both the platform gate below and the
        // fallback choice in resolveOpenIn.
        val directives = AnaDirectiveParser.parse(targetUri.queryParameters)
        if (!isAndroidTargeted(directives)) {
            return Ignore(IgnoreReason.Message("Not android target"))
        }
        return when (targetUri.type) {
            AnaUriType.ACTION -> {
                // The key is businessDomain/action: for example, domain mail and action compose
                // give mail/compose. The first matching resolver wins, so Set iteration order
                // decides among several matches.
                val resolver = resolvers.firstOrNull {
                    it.getSupportedActions().containsKey("${targetUri.businessDomain}/${targetUri.action}")
                }
                // A missing resolver and one whose canResolve is false both fall back to opening
                // the link with shared login.
                if (resolver?.canResolve() == true) {
                    resolver.resolve(targetUri, contextParams)
                } else {
                    resolveOpenIn(
                        uriToOpen = targetUri.toString(),
                        useSharedLogin = true,
                        directives = directives,
                    )
                }
            }

            AnaUriType.UPDATE -> Fallback(
                action = FallbackAction.HandleUpdate(targetUri),
                handler = handleUpdateHandler,
            )

            AnaUriType.PORTAL -> {
                resolveOpenIn(
                    uriToOpen = targetUri.toString(),
                    useSharedLogin = true,
                    directives = directives,
                )
            }

            // External links skip shared login and go to the system handler, unless a fallback URI
            // with a portal host overrides that.
            AnaUriType.EXTERNAL -> {
                resolveOpenIn(
                    uriToOpen = targetUri.toString(),
                    useSharedLogin = false,
                    directives = directives,
                )
            }
        }
    }

    private suspend fun resolveOpenIn(
        uriToOpen: String,
        useSharedLogin: Boolean,
        directives: List<AnaDirective>,
    ): Fallback<out FallbackAction> {
        // Only the first FallbackUri directive counts; any later ones are ignored.
        val fallbackUri = directives.filterIsInstance<AnaDirective.FallbackUri>().firstOrNull()?.uri
        val uri = fallbackUri ?: uriToOpen
        // a fallback uri decides on its own host whether the shared login is used
        val useLogin = fallbackUri?.let {
            // If URI parsing or type classification throws, getOrNull gives null, which is not
            // PORTAL, so the fallback opens without shared login.
            runCatching {
                AnaUriType.from(URI(it).host ?: "")
            }.getOrNull() == AnaUriType.PORTAL
        } ?: useSharedLogin

        return if (!useLogin) {
            Fallback(
                action = FallbackAction.OpenInSystem(uri),
                handler = openInSystemHandler,
            )
        } else {
            // Only the browser path gets a jump URL; the system path opens uri unchanged.
            val finalUri = resolveUriToOpen(uri)
            Fallback(
                action = FallbackAction.OpenInBrowser(finalUri),
                handler = openInBrowserHandler,
            )
        }
    }

    private suspend fun resolveUriToOpen(originalUri: String): String {
        // A failed Result from the provider falls back to the original URI, so the browser still
        // receives a link.
        return sharedLoginUrlProvider.getAuthenticatedJumpUrlSafely(originalUri).getOrDefault(originalUri)
    }

    private fun isAndroidTargeted(directives: List<AnaDirective>): Boolean {
        return (directives.filterIsInstance<AnaDirective.TargetPlatform>().firstOrNull()
            ?: return true // if not specified, Android is treated as targeted.
            ).platforms
            .any {
                // A TargetPlatform directive passes only if it lists ANDROID or MOBILE. One naming
                // only other platforms, or an empty list, makes any return false and rejects the
                // link.
                it == AnaDirective.TargetPlatform.Platform.ANDROID || it == AnaDirective.TargetPlatform.Platform.MOBILE
            }
    }

    private fun applyTargetCanvas(
        action: FallbackAction.OpenInBrowser,
        directives: List<AnaDirective>
    ): FallbackAction.OpenInBrowser {
        // Only the first TargetCanvas directive is read. Both known canvases rebuild OpenInBrowser
        // from the action's uriToOpen, and no canvas returns the action as given.
        return when (directives.filterIsInstance<AnaDirective.TargetCanvas>().firstOrNull()) {
            AnaDirective.TargetCanvas.CUSTOM_TAB ->
                FallbackAction.OpenInBrowser(action.uriToOpen)

            AnaDirective.TargetCanvas.WEBVIEW ->
                FallbackAction.OpenInBrowser(action.uriToOpen)

            else -> action
        }
    }
}

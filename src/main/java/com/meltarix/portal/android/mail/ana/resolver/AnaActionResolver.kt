/*
 * Maps a target URI to an in-app route. Subclasses supply action definitions keyed by business
 * domain and action, and resolve looks up the matching definition and builds its route. A
 * successful build is paired with a navigator, while a failed build becomes an Ignore carrying the
 * error.
 */
package com.meltarix.portal.android.mail.ana.resolver

import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.channel.Action
import com.meltarix.portal.android.mail.ana.channel.AnaNavigator
import com.meltarix.portal.android.mail.ana.channel.Ignore
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.ana.uri.action
import com.meltarix.portal.android.mail.ana.uri.businessDomain

/**
 * Base class for resolving specific actions.
 */
abstract class AnaActionResolver {
    /**
     * Defaults to true, and subclasses may override it to report that they cannot resolve.
     */
    open suspend fun canResolve(): Boolean = true

    fun resolve(
        uri: TargetUri,
        contextParams: Map<String, String>,
    ): Resolution {
        // The key joins business domain and action with a slash, so domain "mail" and action
        // "open" look up "mail/open".
        val resolvableAction = getSupportedActions()[uri.businessDomain + "/" + uri.action]
        return if (resolvableAction != null) {
            runCatching {
                // Query parameters are added after contextParams, so a query key with the same
                // name overrides the context value. A null route throws inside runCatching and
                // becomes an Ignore.
                resolvableAction.buildAppRoute(contextParams + uri.queryParameters)!!
            }.map { resolvedRoute ->
                Action(
                    resolvedRoute,
                    AnaNavigator(
                        contextParams,
                        resolvableAction.target,
                    ),
                )
            }.fold(
                onFailure = { reason -> Ignore.withError(reason) },
                onSuccess = { action -> action },
            )
        } else {
            // Callers must check the key beforehand, because an unknown key throws
            // IllegalStateException instead of returning an Ignore.
            error("Make sure to verify action is in supportedActions map, before calling resolve(...)")
        }
    }

    abstract fun getSupportedActions(): Map<String, AnaActionDefinition>
}

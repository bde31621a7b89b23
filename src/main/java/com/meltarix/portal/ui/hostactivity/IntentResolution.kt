package com.meltarix.portal.ui.hostactivity

import android.content.Intent
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.route.AppRoute as AppRouteGarage
import com.meltarix.portal.android.mail.ana.uri.AnaUriType
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData

internal sealed interface IntentResolution {
    val sourceIntent: Intent

    /**
     * Writes the same "processed" extra that DefaultFactory.create checks, so the intent must be
     * the one create sees again for this to take effect.
     */
    fun markAsHandled() {
        sourceIntent.putExtra("processed", true)
    }

    /**
     * Signals that the intent for this activity was already handled.
     */
    data class AlreadyHandled(
        override val sourceIntent: Intent
    ) : IntentResolution

    /**
     * Represents the navigation to an app route resolved from the intent.
     */
    data class AppRoute(
        override val sourceIntent: Intent,
        val appRoute: AppRouteGarage
    ) : IntentResolution

    /**
     * Carries test login data taken from the intent, used for developer logins.
     */
    data class DeveloperLogin(
        override val sourceIntent: Intent,
        val loginData: LoginData.Test
    ) : IntentResolution

    /**
     * Represents an ANA target URI from the intent, resolved into a [Resolution].
     */
    data class AnaAction(
        override val sourceIntent: Intent,
        val resolution: Resolution
    ) : IntentResolution

    /**
     * Represents an intent that carries no ANA target.
     */
    data class NonAnaNavigation(
        override val sourceIntent: Intent
    ) : IntentResolution

    /**
     * Resolves the data present on the Intent, to produce the appropriate
     * representation of the navigation the activity instance should direct
     * its focus to.
     */
    interface Factory {

        suspend fun create(intent: Intent): IntentResolution
    }

    class DefaultFactory(
        private val appRouteResolver: (Intent) -> AppRouteGarage? = AppRouteGarage::from,
        private val targetUriResolver: (Intent) -> TargetUri? = ::resolveTargetUri,
        private val anaGeneralResolver: AnaGeneralResolver
    ) : IntentResolution.Factory {

        companion object {
            /**
             * A missing data URI or one that TargetUri.from rejects with an exception yields null,
             * so a malformed link becomes NonAnaNavigation instead of failing create.
             */
            private fun resolveTargetUri(intent: Intent): TargetUri? {
                return intent.data
                    ?.runCatching { TargetUri.from(this) }
                    ?.getOrNull()
            }
        }

        override suspend fun create(intent: Intent): IntentResolution {
            // The "processed" flag is checked first so an intent marked by markAsHandled resolves
            // to AlreadyHandled and is not routed again, for example when the same intent is
            // delivered a second time.
            return if (intent.getBooleanExtra("processed", false)) {
                IntentResolution.AlreadyHandled(intent)
            } else appRouteResolver(intent)?.let { appRoute ->
                IntentResolution.AppRoute(intent, appRoute)
            } ?: intent.getDeveloperLoginNavigationOrNull() ?: run {
                // Reached only when no app route and no developer login matched, so an app route
                // takes precedence over an ANA URI on the same intent.
                val targetUri = targetUriResolver(intent)
                when (targetUri?.type) {
                    // Only these four URI types go through anaGeneralResolver; a null target or
                    // any other type falls to NonAnaNavigation.
                    AnaUriType.ACTION, AnaUriType.UPDATE, AnaUriType.PORTAL, AnaUriType.EXTERNAL -> {
                        IntentResolution.AnaAction(
                            sourceIntent = intent,
                            resolution = anaGeneralResolver.resolve(targetUri, emptyMap())
                        )
                    }

                    else -> {
                        IntentResolution.NonAnaNavigation(intent)
                    }
                }
            }
        }
    }
}

/*
 * Carries the account uuid and forced content name that UppActivity needs. from() reads each value
 * from the query parameters of a serialized AppRoute stored under the navigation-path extra. When
 * that extra is absent, it reads plain string extras instead, and it rejects the intent if a value
 * is missing or empty. toIntent() writes both values back as plain string extras, which from()
 * then reads through its plain-extra branch.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.upp

import android.content.Intent
import androidx.core.content.IntentCompat
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity.Companion.ACCOUNT_UUID
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity.Companion.FORCE_CONTENT
import com.meltarix.portal.android.mail.ana.route.AppRoute

data class UppRequest(
    val accountUuid: String,
    val forceContent: String,
) {

    companion object {

        /**
         * Checks run in order, so a null intent or extras bundle fails first, and an intent
         * lacking both values reports only the missing account uuid.
         */
        fun from(intent: Intent?): UppRequest {
            if (intent == null || intent.extras == null) {
                throw IllegalArgumentException("extras not provided")
            }

            val accountUuid = extractAccountId(intent)
            if (accountUuid == null) {
                throw IllegalArgumentException("account uuid is missing")
            }

            val forceContent = extractForceContent(intent)
            if (forceContent == null) {
                throw IllegalArgumentException("force content is missing")
            }

            return UppRequest(
                accountUuid = accountUuid,
                forceContent = forceContent,
            )
        }

        private fun extractAccountId(intent: Intent): String? {
            // If the route extra exists, the plain extras are never consulted. So a route without
            // accountUuid yields null even when an accountUuid string extra is set.
            if (intent.hasExtra("com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH")) {
                val route = IntentCompat.getSerializableExtra<AppRoute>(
                    intent,
                    "com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH",
                    AppRoute::class.java,
                )
                if (route != null) {
                    val fromRoute = route.queryParams()?.get(ACCOUNT_UUID)
                    if (!fromRoute.isNullOrEmpty()) {
                        return fromRoute
                    }
                }
            } else {
                val fromRoute = intent.getStringExtra(ACCOUNT_UUID)
                if (!fromRoute.isNullOrEmpty()) {
                    return fromRoute
                }
            }
            return null
        }
        private fun extractForceContent(intent: Intent): String? {
            if (intent.hasExtra("com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH")) {
                val route = IntentCompat.getSerializableExtra<AppRoute>(
                    intent,
                    "com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH",
                    AppRoute::class.java,
                )
                if (route != null) {
                    val fromRoute = route.queryParams()?.get(FORCE_CONTENT)
                    if (!fromRoute.isNullOrEmpty()) {
                        return fromRoute
                    }
                }
            } else {
                // Uses the same key as FORCE_CONTENT, written out literally.
                val fromRoute = intent.getStringExtra("forceContent")
                if (!fromRoute.isNullOrEmpty()) {
                    return fromRoute
                }
            }
            return null
        }
    }
    /**
     * The intent holds only the two extras and has no target component set.
     */
    fun toIntent(): Intent {
        return Intent().also { intent ->
            intent.putExtra(FORCE_CONTENT, forceContent)
            intent.putExtra(ACCOUNT_UUID, accountUuid)
        }
    }
}

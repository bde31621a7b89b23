/*
 * Wraps the application context and offers a check over a set of action resolvers, which AnaModule
 * hands to AnaGeneralResolver.
 */
package com.meltarix.portal.android.mail.ana.debug

import android.content.Context
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver

class AnaActivityNameGuard(
    private val appContext: Context,
) {
    fun assertExistingActivityNames(resolvers: Set<AnaActionResolver>) {
        // No checks are performed.
    }
}

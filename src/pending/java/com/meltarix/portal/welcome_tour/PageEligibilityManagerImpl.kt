/*
 * Resolves a welcome-tour page's eligibility check by its name in the injected map.
 */
package com.meltarix.portal.welcome_tour

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible

@StabilityInferred(parameters = 0)
class PageEligibilityManagerImpl(
    private val screenEligibleMap: Map<String, ScreenEligible>
) : PageEligibilityManager {

    override fun findEligibleByName(name: String): ScreenEligible {
        // An unknown name throws IllegalArgumentException rather than returning null, so callers
        // always get a check.
        return screenEligibleMap[name]
            ?: throw IllegalArgumentException("PageEligibilityManagerImpl: No eligibility found for name: $name")
    }
}

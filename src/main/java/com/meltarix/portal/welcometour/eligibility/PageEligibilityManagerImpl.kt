/*
 * Looks up the eligibility check registered for a tour screen in an injected map keyed by screen
 * id.
 */
package com.meltarix.portal.welcometour.eligibility

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible

class PageEligibilityManagerImpl(
    private val screenEligibleMap: Map<ScreenId, @JvmSuppressWildcards ScreenEligible>,
) : PageEligibilityManager {
    /**
     * A screenId missing from the map throws IllegalArgumentException.
     */
    override fun findEligibleByName(screenId: ScreenId): ScreenEligible {
        // There is no fallback, so every screen the tour asks about needs its own map entry.
        return screenEligibleMap[screenId]
            ?: throw IllegalArgumentException("ScreenEligible not found for screenId: $screenId")
    }
}

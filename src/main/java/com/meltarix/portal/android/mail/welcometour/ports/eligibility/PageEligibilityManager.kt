/*
 * Returns the ScreenEligible check for a screen, looked up by its ScreenId.
 */
package com.meltarix.portal.android.mail.welcometour.ports.eligibility

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

interface PageEligibilityManager {

    fun findEligibleByName(screenId: ScreenId): ScreenEligible
}

/*
 * Contract for a single rule that a message must satisfy before display.
 */
package com.meltarix.portal.android.mail.ucl.validator

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl

interface Validator {
    suspend fun isValid(ucl: Ucl, displayInfo: DisplayInfo?): Boolean
}

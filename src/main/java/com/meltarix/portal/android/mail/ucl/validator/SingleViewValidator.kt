/*
 * Rejects a message marked single-view once its display info says it was already shown.
 */
package com.meltarix.portal.android.mail.ucl.validator

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl

internal class SingleViewValidator : Validator {
    override suspend fun isValid(ucl: Ucl, displayInfo: DisplayInfo?): Boolean {
        // A null displayInfo or isShown counts as not shown, so the message passes.
        return !(ucl.pcl.corePcl.singleView && displayInfo?.isShown ?: false)
    }
}

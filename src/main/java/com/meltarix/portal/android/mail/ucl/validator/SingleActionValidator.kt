/*
 * Rejects a message marked single-action once its display info records a user action.
 */
package com.meltarix.portal.android.mail.ucl.validator

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl

internal class SingleActionValidator : Validator {
    override suspend fun isValid(ucl: Ucl, displayInfo: DisplayInfo?): Boolean {
        // A null displayInfo or userAction lets the message pass.
        return !(ucl.pcl.corePcl.singleAction && displayInfo?.userAction !== null)
    }
}

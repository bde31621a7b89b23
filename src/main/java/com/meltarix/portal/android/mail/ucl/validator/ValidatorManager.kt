/*
 * Runs every registered validator against a message and accepts it only if all of them pass.
 */
package com.meltarix.portal.android.mail.ucl.validator

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import timber.log.Timber

class ValidatorManager(private val validators: Set<Validator>) {

    /**
     * Stops at the first failing validator, in the set's iteration order. An empty set accepts
     * every message.
     */
    suspend fun validateUcl(ucl: Ucl, displayInfo: DisplayInfo?): Boolean {
        for (validator in validators) {
            if (!validator.isValid(ucl, displayInfo)) {
                // Logs the failing validator, the display info and the message through their
                // toString output.
                Timber.tag("UCL").d("Validation failed: $validator")
                Timber.tag("UCL").d("Validation failed: $displayInfo")
                Timber.tag("UCL").d("Validation failed: $ucl")
                return false
            }
        }
        return true
    }
}

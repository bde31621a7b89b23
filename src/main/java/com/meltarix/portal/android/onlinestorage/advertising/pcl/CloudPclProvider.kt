/*
 * Asks the PCL library for a message to show under the caller's filter, then returns it only if
 * the local filters also accept it, and otherwise returns an empty Optional.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.validation.DisplayFilterValidator
import com.meltarix.portal.android.lib.util.Optional

class CloudPclProvider(
    val pclProvider: PCLProvider,
    private val localPclValidator: LocalPclValidator
) {
    suspend fun getMessageToDisplay(
        customValidator: DisplayFilterValidator<*>
    ): Optional<PCLMessage> {
        val pclMessage: Optional<PCLMessage> =
            pclProvider.getMessageToDisplay(customValidator)

        if (!pclMessage.isPresent) {
            return Optional.empty()
        }

        // A message must pass both the library's custom validator and every local filter.
        return if (localPclValidator.isValid(pclMessage.value)) {
            pclMessage
        } else Optional.empty()
    }
}

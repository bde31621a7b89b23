/*
 * Consent parameters for the PPP layer, holding only the shared base fields.
 */
package com.meltarix.portal.ui.permissionPlayOut

data class ConsentParametersForPPP(
    val baseParameters: BaseParameters
) : ConsentParameters(baseParameters)

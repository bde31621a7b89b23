/*
 * Consent parameters for lead generation, adding a funnelId to the shared fields.
 */
package com.meltarix.portal.ui.permissionPlayOut

data class ConsentParametersForLeadGen(
    val baseParameters: BaseParameters,
    val funnelId: String
) : ConsentParameters(baseParameters)

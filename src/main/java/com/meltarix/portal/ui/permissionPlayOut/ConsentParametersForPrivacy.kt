/*
 * Consent parameters for privacy consent, adding a tcfLayerMode string to the shared fields.
 */
package com.meltarix.portal.ui.permissionPlayOut

data class ConsentParametersForPrivacy(
    val baseParameters: BaseParameters,
    val tcfLayerMode: String
) : ConsentParameters(baseParameters)

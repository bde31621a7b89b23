/*
 * Sealed base exception for facade failures, pairing each one with an ErrorTypeLabel for tracking.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel

internal sealed class FacadeException(
    val trackErrLabel: ErrorTypeLabel,
    message: String? = null,
    e: Exception? = null
) : Exception(message, e)

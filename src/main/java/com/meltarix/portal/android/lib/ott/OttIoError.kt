package com.meltarix.portal.android.lib.ott

/**
 * Exception thrown if the service could not be reached.
 *
 * @param cause - The cause for this exception.
 */
class OttIoError(cause: Throwable) : OttException(message = null, e = cause)

package com.meltarix.portal.android.lib.ott

/**
 * Exception thrown if the service response does not contain an expected header.
 *
 * @param message the detail message string
 */
class OttNoHeader(message: String) : OttException(message = message)

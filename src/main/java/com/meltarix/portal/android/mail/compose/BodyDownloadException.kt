/*
 * Exception subclass that carries only a message string, with no cause.
 */
package com.meltarix.portal.android.mail.compose

class BodyDownloadException(message: String) : Exception(message)

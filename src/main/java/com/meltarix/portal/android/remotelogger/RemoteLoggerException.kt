/*
 * RemoteLoggerResult.Error carries this exception when a log request does not create a document.
 */
package com.meltarix.portal.android.remotelogger

class RemoteLoggerException(message: String?, cause: Throwable? = null) : Exception(message, cause)

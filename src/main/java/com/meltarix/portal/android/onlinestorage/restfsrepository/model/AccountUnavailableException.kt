package com.meltarix.portal.android.onlinestorage.restfsrepository.model

/**
 * Exception indicating that the account status is not OK
 * @param [message] A message identifying the exception, defaults to null.
 * @param [cause] The exception causing
 *
 */

class AccountUnavailableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

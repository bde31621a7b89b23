package com.meltarix.portal.android.onlinestorage.restfsrepository.model

/**
 * Exception indicating that the directory could not be created
 * @param [message] A message identifying the exception, defaults to null.
 * @param [cause] The exception causing
 *
 */

class DirectoryCreationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

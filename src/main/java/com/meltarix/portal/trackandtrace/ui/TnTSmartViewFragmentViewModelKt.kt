/*
 * Declares a file-private limit of five command retries.
 */
package com.meltarix.portal.trackandtrace.ui

private const val MAX_COMMAND_RETRY_COUNT = 5

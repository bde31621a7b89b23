package com.meltarix.portal.android.remoteconfig.internal.data.network

/**
 * Is thrown in the case where the response was successful but no body was on hand. This is considered an
 * error state to this Confix API contract.
 */
internal class EmptyResponseBodyException : IllegalStateException("HTTP response was successful but body was empty")

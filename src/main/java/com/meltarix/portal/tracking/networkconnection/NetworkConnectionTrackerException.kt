/*
 * Wraps an exception caught during network-state tracking before it is submitted as a handled
 * crash.
 */
package com.meltarix.portal.tracking.networkconnection

internal class NetworkConnectionTrackerException(exception: Exception) : Exception(exception)

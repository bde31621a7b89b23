package com.meltarix.portal.android.remoteconfig.exceptions

/**
 * Thrown when a config is read before any value for it was loaded or stored.
 */
class UndefinedConfigurationException(message: String) : Exception(message)

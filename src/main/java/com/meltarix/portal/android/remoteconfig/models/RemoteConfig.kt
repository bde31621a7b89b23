package com.meltarix.portal.android.remoteconfig.models

/**
 * Marker interface for remote config models.
 */
interface RemoteConfig

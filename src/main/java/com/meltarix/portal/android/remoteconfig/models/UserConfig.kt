package com.meltarix.portal.android.remoteconfig.models

/**
 * Marker interface that needs to be implemented by all models holding configuration that can be changed for different account brands.
 */
interface UserConfig : RemoteConfig

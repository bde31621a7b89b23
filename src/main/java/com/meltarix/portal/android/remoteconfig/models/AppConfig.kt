/*
 * Memberless subtype of RemoteConfig that the app-level config classes here implement.
 */
package com.meltarix.portal.android.remoteconfig.models

interface AppConfig : RemoteConfig

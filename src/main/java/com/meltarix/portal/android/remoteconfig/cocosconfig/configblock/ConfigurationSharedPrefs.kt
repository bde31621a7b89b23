package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import javax.inject.Qualifier

/**
 * Marks the SharedPreferences the config blocks persist the synced configuration into.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigurationSharedPrefs

package com.meltarix.portal.helper.update

import javax.inject.Qualifier

/**
 * Qualifier for [DataStore] instances that store in-app update debug overrides.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class InAppUpdateDebugOverridesDataStore

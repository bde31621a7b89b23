/*
 * Qualifier that selects the rebranding DataStore<Preferences> binding and is retained at runtime.
 */
package com.meltarix.portal.injection.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RebrandingDataStore

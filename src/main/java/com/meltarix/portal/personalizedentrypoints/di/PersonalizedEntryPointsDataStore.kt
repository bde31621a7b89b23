package com.meltarix.portal.personalizedentrypoints.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Tags the DataStore<Preferences> that holds the personalized entry points' local flag.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PersonalizedEntryPointsDataStore

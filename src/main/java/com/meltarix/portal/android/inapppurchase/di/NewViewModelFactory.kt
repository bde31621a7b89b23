package com.meltarix.portal.android.inapppurchase.di

import javax.inject.Qualifier

/**
 * Marks the view model factory of the in-app purchase screen.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewViewModelFactory

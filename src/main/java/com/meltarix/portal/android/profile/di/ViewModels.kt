/*
 * Dagger qualifier that marks the profile screen's ViewModelProvider.Factory binding.
 */
package com.meltarix.portal.android.profile.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.Retention

@Retention(RUNTIME)
@Qualifier
internal annotation class ViewModels

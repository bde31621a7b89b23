/*
 * Dagger graph exposing just the app context supplied by FeatureToggleInjectionModule.
 */
package com.meltarix.portal.android.mail.featuretoggle.di

import android.content.Context
import dagger.Component

@Component(modules = [FeatureToggleInjectionModule::class])
interface FeatureToggleInjectionComponent {
    fun provideAppContext(): Context
}

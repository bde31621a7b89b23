/*
 * Supplies the feature toggle graph with the context passed in at construction, unchanged.
 */
package com.meltarix.portal.android.mail.featuretoggle.di

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class FeatureToggleInjectionModule(
    private val appContext: Context
) {

    @Provides
    fun provideAppContext(): Context = appContext
}

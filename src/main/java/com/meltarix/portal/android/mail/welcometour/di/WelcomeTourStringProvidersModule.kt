package com.meltarix.portal.android.mail.welcometour.di

import dagger.Module

/**
 * Listed by WelcomeTourInjectionComponent; the screens take their texts from string resources, so
 * it provides nothing.
 */
@Module
internal object WelcomeTourStringProvidersModule

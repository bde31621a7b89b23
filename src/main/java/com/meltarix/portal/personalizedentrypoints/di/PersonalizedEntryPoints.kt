/*
 * Builds a singleton Dagger graph whose only output is the personalized entry-point toggle. The
 * caller must hand an application Context and the account Preferences to the builder before
 * build(). The module maps the toggle interface to PersonalizedEntryPointsToggleImpl, so one
 * implementation instance is shared for the component's lifetime.
 */
package com.meltarix.portal.personalizedentrypoints.di

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl
import dagger.Binds
import dagger.BindsInstance
import javax.inject.Singleton

object PersonalizedEntryPoints {

    @Singleton
    @dagger.Component(
        modules = [Module::class]
    )
    interface Component {

        fun personalizedEntryPointsToggle(): PersonalizedEntryPointsToggle

        @dagger.Component.Builder
        interface Builder {
            fun build(): Component

            /**
             * Both bound instances must be set before build(); Dagger's generated builder throws
             * at build time if either is missing.
             */
            @BindsInstance
            fun context(appContext: Context): Builder

            @BindsInstance
            fun preferences(preferences: Preferences): Builder
        }
    }

    @dagger.Module
    abstract class Module {

        @Singleton
        @Binds
        internal abstract fun bindPersonalizedEntryPointsToggle(
            impl: PersonalizedEntryPointsToggleImpl
        ): PersonalizedEntryPointsToggle
    }
}

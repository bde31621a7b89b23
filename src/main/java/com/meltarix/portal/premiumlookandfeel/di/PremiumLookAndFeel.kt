/*
 * Wires the premium look-and-feel config through a Dagger component. The builder takes an app
 * Context. The module provides the annotated Preferences DataStore from that Context and binds the
 * DataStore-backed implementation to the config interface that the component returns.
 */
package com.meltarix.portal.premiumlookandfeel.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfigDataStore
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import kotlin.jvm.JvmStatic

object PremiumLookAndFeel {

    @dagger.Component(modules = [Module::class])
    interface Component {

        fun premiumLookAndFeelConfig(): PremiumLookAndFeelConfig

        @dagger.Component.Builder
        interface Builder {

            /**
             * Call this before build, because provideDataStore needs this Context to reach the
             * DataStore.
             */
            @BindsInstance
            fun context(appContext: Context): Builder

            fun build(): Component
        }
    }

    @dagger.Module
    internal abstract class Module {

        @Binds
        internal abstract fun bindPremiumLookAndFeelConfig(impl: PremiumLookAndFeelConfigDataStore): PremiumLookAndFeelConfig

        companion object {

            @Provides
            @JvmStatic
            @PremiumLookAndFeelDataStore
            fun provideDataStore(context: Context): DataStore<Preferences> = context.premiumLookAndFeelDataStore
        }
    }
}

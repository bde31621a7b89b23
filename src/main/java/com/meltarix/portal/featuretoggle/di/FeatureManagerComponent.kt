/*
 * Dagger component that receives a FeatureManager at build time and binds feature implementations.
 * Its module puts MailDropFeature and PersonalizedEntryPointsFeature into a Feature map keyed by
 * FeatureEnum, and serves UpsellFeature requests with UpsellFeatureImpl.
 */
package com.meltarix.portal.featuretoggle.di

import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.MailDropFeature
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.multibindings.IntoMap

@Component(modules = [FeatureManagerComponent.Module::class])
interface FeatureManagerComponent {

    @Component.Builder
    interface Builder {

        /**
         * The passed instance becomes injectable as is; build() fails if it was never set.
         */
        @BindsInstance
        fun featureManager(featureManager: FeatureManager): Builder

        fun build(): FeatureManagerComponent
    }

    @dagger.Module
    abstract class Module {

        /**
         * Contributes a map entry; a second binding with the same key fails at compile time.
         */
        @Binds
        @IntoMap
        @FeatureKey(FeatureEnum.MAIL_DROP)
        abstract fun provideMailDropFeature(feature: MailDropFeature): Feature

        @Binds
        @IntoMap
        @FeatureKey(FeatureEnum.PERSONALIZED_ENTRY_POINTS)
        abstract fun bindPersonalizedEntryPointsFeature(feature: PersonalizedEntryPointsFeature): Feature

        @Binds
        abstract fun bindUpsellFeature(feature: UpsellFeatureImpl): UpsellFeature
    }
}

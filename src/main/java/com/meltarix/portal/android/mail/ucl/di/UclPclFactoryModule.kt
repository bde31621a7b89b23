/*
 * Builds a Dagger Map<Class<out Pcl>, PclProcessor> keyed by the Pcl subclass each processor
 * handles, so a factory can pick a processor from an instance's class. Duplicate keys fail at
 * compile time.
 */
package com.meltarix.portal.android.mail.ucl.di

import com.meltarix.portal.android.mail.ucl.domain.DefaultPcl
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl
import com.meltarix.portal.android.mail.ucl.factory.DefaultPclProcessor
import com.meltarix.portal.android.mail.ucl.factory.PclProcessor
import com.meltarix.portal.android.mail.ucl.factory.QuotaPclProcessor
import com.meltarix.portal.android.mail.ucl.factory.UpsellPclProcessor
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface UclPclFactoryModule {

    /**
     * A Pcl subclass without an entry here has no processor in the map.
     */
    @Binds
    @IntoMap
    @PclKey(DefaultPcl::class)
    fun bindDefaultPclFactory(factory: DefaultPclProcessor): PclProcessor

    @Binds
    @IntoMap
    @PclKey(QuotaPcl::class)
    fun bindQuotaPclFactory(factory: QuotaPclProcessor): PclProcessor

    @Binds
    @IntoMap
    @PclKey(UpsellPcl::class)
    fun bindUpsellPclFactory(factory: UpsellPclProcessor): PclProcessor
}

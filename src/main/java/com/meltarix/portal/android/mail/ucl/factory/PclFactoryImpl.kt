/*
 * Picks a processor from an injected map keyed by Pcl class, and falls back to the default
 * processor.
 */
package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.portal.android.mail.ucl.domain.Pcl
import javax.inject.Provider

internal class PclFactoryImpl(
    private val factories: Map<Class<out Pcl>, @JvmSuppressWildcards Provider<PclProcessor>>,
    private val defaultFactory: DefaultPclProcessor
) : PclFactory {

    override fun <T : Pcl> create(modelClass: Class<T>): PclProcessor {
        // The lookup matches the exact class key, so an unmapped class, including a subclass of a
        // mapped one, gets the default instance.
        val creator = factories[modelClass] ?: Provider<PclProcessor> { defaultFactory }
        return creator.get()
    }
}

/*
 * Supplies this module's action resolver and shared-login URL provider. The resolver is a single
 * shared object, and the URL provider is the no-op implementation.
 */
package com.meltarix.portal.android.onlinestorage.ana

import com.meltarix.portal.android.inapppurchase.ana.InAppPurchaseActionResolver
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver
import com.meltarix.portal.android.onlinestorage.account.ottjump.NoOpSharedLoginUrlProviderImpl

object AnaCloudModule {

    fun provideInAppPurchaseResolver(): AnaActionResolver {
        return InAppPurchaseActionResolver
    }

    /**
     * Each call builds a new instance, so callers never share one provider.
     */
    fun provideSharedLoginUrlProvider(): SharedLoginUrlProvider {
        return NoOpSharedLoginUrlProviderImpl()
    }
}

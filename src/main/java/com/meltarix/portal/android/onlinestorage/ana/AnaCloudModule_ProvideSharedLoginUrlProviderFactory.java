/*
 * Wraps AnaCloudModule.INSTANCE.provideSharedLoginUrlProvider in a stateless Dagger Factory of
 * SharedLoginUrlProvider. create returns one shared instance, and get delegates to the static
 * method.
 */
package com.meltarix.portal.android.onlinestorage.ana;

import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaCloudModule_ProvideSharedLoginUrlProviderFactory implements Factory<SharedLoginUrlProvider> {
    @Override
    public SharedLoginUrlProvider get() {
        return provideSharedLoginUrlProvider();
    }

    public static AnaCloudModule_ProvideSharedLoginUrlProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedLoginUrlProvider provideSharedLoginUrlProvider() {
        // Throws a NullPointerException if the module method returns null, so null is never passed
        // on to the caller.
        return Preconditions.checkNotNullFromProvides(AnaCloudModule.INSTANCE.provideSharedLoginUrlProvider());
    }

    public static final class InstanceHolder {
        static final AnaCloudModule_ProvideSharedLoginUrlProviderFactory INSTANCE 
				= new AnaCloudModule_ProvideSharedLoginUrlProviderFactory();

        private InstanceHolder() {}
    }
}

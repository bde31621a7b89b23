/*
 * Exposes AnaCloudModule.INSTANCE.provideInAppPurchaseResolver to Dagger as a Factory of
 * AnaActionResolver. The factory holds no state, so create returns one shared instance, and get
 * calls the static method, which fails with a NullPointerException if the module returns null.
 */
package com.meltarix.portal.android.onlinestorage.ana;

import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaCloudModule_ProvideInAppPurchaseResolverFactory implements Factory<AnaActionResolver> {
    @Override
    public AnaActionResolver get() {
        return provideInAppPurchaseResolver();
    }

    public static AnaCloudModule_ProvideInAppPurchaseResolverFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AnaActionResolver provideInAppPurchaseResolver() {
        return Preconditions.checkNotNullFromProvides(AnaCloudModule.INSTANCE.provideInAppPurchaseResolver());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when create first touches this class.
     */
    public static final class InstanceHolder {
        static final AnaCloudModule_ProvideInAppPurchaseResolverFactory INSTANCE 
				= new AnaCloudModule_ProvideInAppPurchaseResolverFactory();

        private InstanceHolder() {}
    }
}

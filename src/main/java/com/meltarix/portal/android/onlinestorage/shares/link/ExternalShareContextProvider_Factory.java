/*
 * Supplies ExternalShareContextProvider objects to Dagger. create always hands back the single
 * factory kept in InstanceHolder, and each get call goes through newInstance, which builds a new
 * ExternalShareContextProvider with its no-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import dagger.internal.Factory;

public final class ExternalShareContextProvider_Factory implements Factory<ExternalShareContextProvider> {
    @Override
    public ExternalShareContextProvider get() {
        return newInstance();
    }

    public static ExternalShareContextProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExternalShareContextProvider newInstance() {
        return new ExternalShareContextProvider();
    }

    /**
     * The JVM initializes this nested class on the first create call, which makes INSTANCE a
     * lazily built singleton without locking.
     */
    public static final class InstanceHolder {
        static final ExternalShareContextProvider_Factory INSTANCE = new ExternalShareContextProvider_Factory();

        private InstanceHolder() {}
    }
}

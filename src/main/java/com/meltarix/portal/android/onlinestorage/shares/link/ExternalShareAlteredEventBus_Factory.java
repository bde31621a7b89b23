/*
 * Supplies ExternalShareAlteredEventBus objects to Dagger. create always returns the one factory
 * held in InstanceHolder, while get delegates to newInstance, so every get call builds a separate
 * bus with the no-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import dagger.internal.Factory;

public final class ExternalShareAlteredEventBus_Factory implements Factory<ExternalShareAlteredEventBus> {
    @Override
    public ExternalShareAlteredEventBus get() {
        return newInstance();
    }

    public static ExternalShareAlteredEventBus_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExternalShareAlteredEventBus newInstance() {
        return new ExternalShareAlteredEventBus();
    }

    /**
     * The holder class is initialized only when create first reads INSTANCE, so the shared factory
     * is built lazily and exactly once.
     */
    public static final class InstanceHolder {
        static final ExternalShareAlteredEventBus_Factory INSTANCE = new ExternalShareAlteredEventBus_Factory();

        private InstanceHolder() {}
    }
}

/*
 * Supplies CloudTestGroupProvider objects to Dagger through one shared, stateless factory held in
 * InstanceHolder; get calls newInstance, which runs the no-argument constructor, so every get
 * returns a new object.
 */
package com.meltarix.portal.android.onlinestorage.config;

import dagger.internal.Factory;

public final class CloudTestGroupProvider_Factory implements Factory<CloudTestGroupProvider> {
    @Override
    public CloudTestGroupProvider get() {
        return newInstance();
    }

    public static CloudTestGroupProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CloudTestGroupProvider newInstance() {
        return new CloudTestGroupProvider();
    }

    public static final class InstanceHolder {
        static final CloudTestGroupProvider_Factory INSTANCE 
				= new CloudTestGroupProvider_Factory();

        private InstanceHolder() {}
    }
}

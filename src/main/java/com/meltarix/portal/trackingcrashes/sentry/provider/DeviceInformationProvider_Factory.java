/*
 * Supplies DeviceInformationProvider objects to Dagger by reading a Context from the wrapped
 * provider and calling the constructor through newInstance.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceInformationProvider_Factory implements Factory<DeviceInformationProvider> {
    private final Provider<Context> contextProvider;

    private DeviceInformationProvider_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public DeviceInformationProvider get() {
        return newInstance(this.contextProvider.get());
    }

    public static DeviceInformationProvider_Factory create(Provider<Context> provider) {
        return new DeviceInformationProvider_Factory(provider);
    }

    /**
     * Being static, it lets a caller that already holds a Context build the object without a
     * factory or a provider.
     */
    public static DeviceInformationProvider newInstance(Context context) {
        return new DeviceInformationProvider(context);
    }
}

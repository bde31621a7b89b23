/*
 * Provides PreferencesToRxJavaConverter objects to Dagger. The factory has no state, so create
 * returns one shared instance from InstanceHolder, while get calls newInstance and so makes a new
 * converter on every call.
 */
package com.meltarix.portal.android.onlinestorage.config;

import dagger.internal.Factory;

public final class PreferencesToRxJavaConverter_Factory implements Factory<PreferencesToRxJavaConverter> {
    @Override
    public PreferencesToRxJavaConverter get() {
        return newInstance();
    }

    public static PreferencesToRxJavaConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PreferencesToRxJavaConverter newInstance() {
        return new PreferencesToRxJavaConverter();
    }

    public static final class InstanceHolder {
        static final PreferencesToRxJavaConverter_Factory INSTANCE 
				= new PreferencesToRxJavaConverter_Factory();

        private InstanceHolder() {}
    }
}

/*
 * A Dagger members injector that fills InterstitialLoadingFragment's two injected fields from
 * providers. injectMembers sets both fields at once, while the static helpers each set one field
 * from a provider passed per call.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterstitialLoadingFragment_MembersInjector implements MembersInjector<InterstitialLoadingFragment> {
    private final Provider<Tracker> trackerHelperProvider;
    private final Provider<Context> applicationContextProvider;

    /**
     * The asserts reject null providers only when Java assertions are enabled.
     */
    public InterstitialLoadingFragment_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<Context> applicationContextProvider) {
        assert trackerHelperProvider != null;
        this.trackerHelperProvider = trackerHelperProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
    }

    public static MembersInjector<InterstitialLoadingFragment> create(Provider<Tracker> trackerHelperProvider, Provider<Context> applicationContextProvider) {
        return new InterstitialLoadingFragment_MembersInjector(trackerHelperProvider, applicationContextProvider);
    }

    @Override
    public void injectMembers(InterstitialLoadingFragment instance) {
        // A null fragment gets an explicit NullPointerException with a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so each fragment receives whatever its provider
        // yields at that moment.
        instance.trackerHelper = trackerHelperProvider.get();
        instance.applicationContext = applicationContextProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do not check the instance for null.
     */
    public static void injectTrackerHelper(InterstitialLoadingFragment instance, Provider<Tracker> trackerHelperProvider) {
        instance.trackerHelper = trackerHelperProvider.get();
    }

    public static void injectApplicationContext(InterstitialLoadingFragment instance, Provider<Context> applicationContextProvider) {
        instance.applicationContext = applicationContextProvider.get();
    }
}

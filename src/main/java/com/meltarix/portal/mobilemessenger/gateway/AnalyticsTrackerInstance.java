package com.meltarix.portal.mobilemessenger.gateway;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

/**
 * Static access to the messenger's analytics: events and page impressions go to every tracker registered
 * (lazily, so a tracker is built only when the first event comes).
 */
public final class AnalyticsTrackerInstance {

    /** What a registered tracker receives. */
    public interface Tracker {

        /** An event name, optionally followed by key/value pairs. */
        void trackEvent(String... nameAndKeyValues);

        void trackPI(String page);

        void forceSend();
    }

    private static final List<Provider<? extends Tracker>> PROVIDERS = new CopyOnWriteArrayList<>();

    private AnalyticsTrackerInstance() {
    }

    public static void addLazyInstanceProvider(Provider<? extends Tracker> provider) {
        PROVIDERS.add(provider);
    }

    public static void trackEvent(String... nameAndKeyValues) {
        for (Provider<? extends Tracker> provider : PROVIDERS) {
            provider.get().trackEvent(nameAndKeyValues);
        }
    }

    public static void trackPI(String page) {
        for (Provider<? extends Tracker> provider : PROVIDERS) {
            provider.get().trackPI(page);
        }
    }

    public static void forceSend() {
        for (Provider<? extends Tracker> provider : PROVIDERS) {
            provider.get().forceSend();
        }
    }
}

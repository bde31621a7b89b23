/*
 * Builds SearchAnalyticsHelper instances for Dagger: get asks the held Analytics provider for a
 * value and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.search.search;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchAnalyticsHelper_Factory implements Factory<SearchAnalyticsHelper> {
    private final Provider<Analytics> analyticsProvider;

    private SearchAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static SearchAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
        return new SearchAnalyticsHelper_Factory(analyticsProvider);
    }

    public SearchAnalyticsHelper get() {
        return newInstance(analyticsProvider.get());
    }

    /**
     * Static entry that skips the provider, so callers can build the helper with an Analytics
     * object they already hold.
     */
    public static SearchAnalyticsHelper newInstance(Analytics analytics) {
        return new SearchAnalyticsHelper(analytics);
    }
}

/*
 * Builds StoryAnalyticsHelper instances for Dagger from a Provider of Analytics: create captures
 * the provider, and get pulls an Analytics from it and passes it to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoryAnalyticsHelper_Factory implements Factory<StoryAnalyticsHelper> {
    private final Provider<Analytics> analyticsProvider;

    private StoryAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public StoryAnalyticsHelper get() {
        // Nothing is cached here: every get call queries the provider again and builds a new
        // helper.
        return newInstance(analyticsProvider.get());
    }

    public static StoryAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
        return new StoryAnalyticsHelper_Factory(analyticsProvider);
    }

    public static StoryAnalyticsHelper newInstance(Analytics analytics) {
        return new StoryAnalyticsHelper(analytics);
    }
}

/*
 * Sets the filter fragment's view-model-factory field through Dagger's MembersInjector contract:
 * create wraps a provider, and injectMembers pulls one value from it per call and hands it to the
 * static setter, which writes the field directly.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimelineSearchFilterFragment_MembersInjector implements MembersInjector<TimelineSearchFilterFragment> {
  private final Provider<TimelineSearchFilterViewModelFactory>
      timelineSearchResultsViewModelFactoryProvider;

  private TimelineSearchFilterFragment_MembersInjector(
      Provider<TimelineSearchFilterViewModelFactory> timelineSearchResultsViewModelFactoryProvider) {
    this.timelineSearchResultsViewModelFactoryProvider = timelineSearchResultsViewModelFactoryProvider;
  }

  public static MembersInjector<TimelineSearchFilterFragment> create(
      Provider<TimelineSearchFilterViewModelFactory> timelineSearchResultsViewModelFactoryProvider) {
    return new TimelineSearchFilterFragment_MembersInjector(timelineSearchResultsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TimelineSearchFilterFragment instance) {
    // Asks the provider anew on every injection, so whether two fragments share one factory
    // depends on the binding's scope, not on this class.
    injectTimelineSearchResultsViewModelFactory(instance, timelineSearchResultsViewModelFactoryProvider.get());
  }

  public static void injectTimelineSearchResultsViewModelFactory(TimelineSearchFilterFragment instance, TimelineSearchFilterViewModelFactory timelineSearchResultsViewModelFactory) {
    // Direct assignment only works while the field stays non-private and reachable from this
    // package.
    instance.timelineSearchResultsViewModelFactory = timelineSearchResultsViewModelFactory;
  }
}

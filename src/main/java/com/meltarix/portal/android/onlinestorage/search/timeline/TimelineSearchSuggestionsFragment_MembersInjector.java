/*
 * Fills three fields of TimelineSearchSuggestionsFragment: the suggestions view model factory, an
 * exception helper and the timeline analytics helper. create keeps one provider per field;
 * injectMembers asks each provider once and passes the value to the matching static setter. The
 * setters assign fields directly and each can be called on its own, for example from a test.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimelineSearchSuggestionsFragment_MembersInjector implements MembersInjector<TimelineSearchSuggestionsFragment> {
  private final Provider<TimelineSearchSuggestionsViewModelFactory>
      suggestionsViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<TimelineAnalyticsHelper> analyticsHelperProvider;

  private TimelineSearchSuggestionsFragment_MembersInjector(
      Provider<TimelineSearchSuggestionsViewModelFactory> suggestionsViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider) {
    this.suggestionsViewModelFactoryProvider = suggestionsViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<TimelineSearchSuggestionsFragment> create(
      Provider<TimelineSearchSuggestionsViewModelFactory> suggestionsViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider) {
    return new TimelineSearchSuggestionsFragment_MembersInjector(suggestionsViewModelFactoryProvider, exceptionHelperProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(TimelineSearchSuggestionsFragment instance) {
    // Fields are set in a fixed order, factory, then exception helper, then analytics helper; if a
    // provider throws, the fields before it are already set and the later ones stay as they were.
    injectSuggestionsViewModelFactory(instance, suggestionsViewModelFactoryProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  public static void injectSuggestionsViewModelFactory(TimelineSearchSuggestionsFragment instance, TimelineSearchSuggestionsViewModelFactory suggestionsViewModelFactory) {
    instance.suggestionsViewModelFactory = suggestionsViewModelFactory;
  }

  public static void injectExceptionHelper(TimelineSearchSuggestionsFragment instance, ExceptionHelper exceptionHelper) {
    // No null check is made here or in the other setters; whatever value is passed, null included,
    // replaces the field.
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectAnalyticsHelper(TimelineSearchSuggestionsFragment instance, TimelineAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}

/*
 * Injects two fields into TimelineSearchResultsActivity: the account manager, set through the
 * account-state-aware activity's injector, and a timeline analytics helper, set here.
 * injectMembers reads both providers once per call, the account manager first.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimelineSearchResultsActivity_MembersInjector implements MembersInjector<TimelineSearchResultsActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider;

  private TimelineSearchResultsActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.timelineAnalyticsHelperProvider = timelineAnalyticsHelperProvider;
  }

  public static MembersInjector<TimelineSearchResultsActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider) {
    return new TimelineSearchResultsActivity_MembersInjector(accountManagerProvider, timelineAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(TimelineSearchResultsActivity instance) {
    // Reuses the other injector's static setter so the account manager field is written exactly as
    // that injector writes it; because this runs first, a throwing account provider leaves both
    // fields untouched.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectTimelineAnalyticsHelper(instance, timelineAnalyticsHelperProvider.get());
  }

  public static void injectTimelineAnalyticsHelper(TimelineSearchResultsActivity instance, TimelineAnalyticsHelper timelineAnalyticsHelper) {
    // Writes the field directly, so it can also inject a test double without any provider.
    instance.timelineAnalyticsHelper = timelineAnalyticsHelper;
  }
}

/*
 * Fills the injected fields of a TimelineSearchActivity from two stored suppliers. injectMembers
 * first sets the account manager through the injector of AccountStateAwareActivity. It then sets
 * viewModelFactory through the static helper here, asking each supplier for a value on every call.
 * The constructor is private, so code outside this class obtains an injector through create().
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * A {@linkplain MembersInjector members injector} for {@linkplain TimelineSearchActivity
 * TimelineSearchActivity} instances.
 */
public final class TimelineSearchActivity_MembersInjector implements MembersInjector<TimelineSearchActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<TimelineSearchViewModelFactory> viewModelFactoryProvider;

  private TimelineSearchActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineSearchViewModelFactory> viewModelFactoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TimelineSearchActivity instance) {
    // The inherited account manager is injected before the activity's own field.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TimelineSearchActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineSearchViewModelFactory> viewModelFactoryProvider) {
    return new TimelineSearchActivity_MembersInjector(accountManagerProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(
      TimelineSearchActivity instance, TimelineSearchViewModelFactory viewModelFactory) {
    // Direct field assignment, so viewModelFactory must stay visible to this package; making it
    // private would break this line.
    instance.viewModelFactory = viewModelFactory;
  }
}

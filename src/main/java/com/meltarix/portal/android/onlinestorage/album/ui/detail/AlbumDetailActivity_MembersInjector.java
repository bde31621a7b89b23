/*
 * Fills the injectable fields of an existing AlbumDetailActivity. injectMembers first sets the
 * account manager through the static helper of AccountStateAwareActivity_MembersInjector, then
 * assigns the view model factory to the activity's factory field. The static injectFactory lets
 * other code perform that second assignment on its own.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlbumDetailActivity_MembersInjector implements MembersInjector<AlbumDetailActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AlbumDetailViewModelFactory> factoryProvider;

  private AlbumDetailActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AlbumDetailViewModelFactory> factoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AlbumDetailActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AlbumDetailViewModelFactory> factoryProvider) {
    return new AlbumDetailActivity_MembersInjector(accountManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AlbumDetailActivity instance) {
    // Both providers are resolved at injection time. Each injectMembers call may therefore hand
    // the activity new instances, depending on how those providers are bound.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(AlbumDetailActivity instance,
      AlbumDetailViewModelFactory factory) {
    // Writes straight to the field, so the field must be reachable from this package (not
    // private); the value is stored as given, without any check.
    instance.factory = factory;
  }
}

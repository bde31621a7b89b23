/*
 * Injects the account manager into a MediaDetailActivity once the activity object exists. It holds
 * a Provider rather than a manager, so the value is pulled anew each time injectMembers runs. The
 * assignment itself is left to the AccountStateAwareActivity injector.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDetailActivity_MembersInjector implements MembersInjector<MediaDetailActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  public MediaDetailActivity_MembersInjector(Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<MediaDetailActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new MediaDetailActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(MediaDetailActivity instance) {
    // Reuses the static helper of AccountStateAwareActivity instead of assigning anything in this
    // class.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
  }
}

/*
 * Dagger factory for GoogleInboxAdLoaderHelper. It holds one provider for each constructor
 * argument. get() asks every provider for a value at call time and passes the values, in
 * constructor order, to newInstance(). Each get() call therefore builds a new helper.
 */
package com.meltarix.portal.ads.inboxad;

import android.content.Context;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleInboxAdLoaderHelper_Factory implements Factory<GoogleInboxAdLoaderHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  public GoogleInboxAdLoaderHelper_Factory(Provider<Context> contextProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<RestUiController> restUiControllerProvider) {
    this.contextProvider = contextProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.restUiControllerProvider = restUiControllerProvider;
  }

  @Override
  public GoogleInboxAdLoaderHelper get() {
    // The providers are read here rather than in the constructor, so each call gets whatever value
    // the providers return at that moment.
    return newInstance(contextProvider.get(), inboxAdRoomDatabaseProvider.get(), restUiControllerProvider.get());
  }

  public static GoogleInboxAdLoaderHelper_Factory create(Provider<Context> contextProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<RestUiController> restUiControllerProvider) {
    return new GoogleInboxAdLoaderHelper_Factory(contextProvider, inboxAdRoomDatabaseProvider, restUiControllerProvider);
  }

  /**
   * Builds the helper directly from ready values without touching any provider; the argument order
   * matches the helper's constructor.
   */
  public static GoogleInboxAdLoaderHelper newInstance(Context context,
      InboxAdRoomDatabase inboxAdRoomDatabase, RestUiController restUiController) {
    return new GoogleInboxAdLoaderHelper(context, inboxAdRoomDatabase, restUiController);
  }
}

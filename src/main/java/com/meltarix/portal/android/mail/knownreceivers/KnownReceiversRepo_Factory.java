/*
 * Builds a KnownReceiversRepo from a DAO and a merger helper. Both come from Providers that are
 * asked only when get runs, not when the factory is made. So the database behind the DAO is not
 * touched until a repo is actually requested.
 */
package com.meltarix.portal.android.mail.knownreceivers;

import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnownReceiversRepo_Factory implements Factory<KnownReceiversRepo> {
  private final Provider<KnownReceiversDao> knownReceiversDaoProvider;

  private final Provider<KnownReceiverMergerHelper> mergerHelperProvider;

  public KnownReceiversRepo_Factory(Provider<KnownReceiversDao> knownReceiversDaoProvider,
      Provider<KnownReceiverMergerHelper> mergerHelperProvider) {
    this.knownReceiversDaoProvider = knownReceiversDaoProvider;
    this.mergerHelperProvider = mergerHelperProvider;
  }

  @Override
  public KnownReceiversRepo get() {
    // Both providers are asked again on each call. Whether repos share one DAO and one helper
    // depends on how those providers are wrapped; the component wraps them in DoubleCheck and
    // SingleCheck.
    return new KnownReceiversRepo(knownReceiversDaoProvider.get(), mergerHelperProvider.get());
  }

  public static KnownReceiversRepo_Factory create(
      Provider<KnownReceiversDao> knownReceiversDaoProvider,
      Provider<KnownReceiverMergerHelper> mergerHelperProvider) {
    return new KnownReceiversRepo_Factory(knownReceiversDaoProvider, mergerHelperProvider);
  }

  /**
   * Takes ready-made dependencies for callers that already hold them, skipping the providers.
   */
  public static KnownReceiversRepo newInstance(KnownReceiversDao knownReceiversDao,
      KnownReceiverMergerHelper mergerHelper) {
    return new KnownReceiversRepo(knownReceiversDao, mergerHelper);
  }
}

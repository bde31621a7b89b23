/*
 * Sets the iapFacadeRepo field of an IAPFacadeRequestWorker that is already constructed, taking
 * the value from the provider passed in at creation.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAPFacadeRequestWorker_MembersInjector
    implements MembersInjector<IAPFacadeRequestWorker> {
  private final Provider<IAPFacadeRepository> iapFacadeRepoProvider;

  public IAPFacadeRequestWorker_MembersInjector(
      Provider<IAPFacadeRepository> iapFacadeRepoProvider) {
    this.iapFacadeRepoProvider = iapFacadeRepoProvider;
  }

  public static MembersInjector<IAPFacadeRequestWorker> create(
      Provider<IAPFacadeRepository> iapFacadeRepoProvider) {
    return new IAPFacadeRequestWorker_MembersInjector(iapFacadeRepoProvider);
  }

  @Override
  public void injectMembers(IAPFacadeRequestWorker instance) {
    injectIapFacadeRepo(instance, iapFacadeRepoProvider.get());
  }

  public static void injectIapFacadeRepo(IAPFacadeRequestWorker instance,
      IAPFacadeRepository iapFacadeRepo) {
    // Writes the field directly instead of calling a setter, and makes no null check on the value.
    instance.iapFacadeRepo = iapFacadeRepo;
  }
}

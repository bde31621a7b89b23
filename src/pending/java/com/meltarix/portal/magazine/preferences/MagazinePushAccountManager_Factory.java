/*
 * Builds MagazinePushAccountManager instances by implementing Dagger's Factory. The single
 * provider for the account filter is resolved on every get() call and passed to the constructor
 * through newInstance. Callers that already hold a filter can call newInstance directly.
 */
package com.meltarix.portal.magazine.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagazinePushAccountManager_Factory implements Factory<MagazinePushAccountManager> {
  private final Provider<MagazineAccountFilter> magazineAccountFilterProvider;

  public MagazinePushAccountManager_Factory(Provider<MagazineAccountFilter> magazineAccountFilterProvider) {
    this.magazineAccountFilterProvider = magazineAccountFilterProvider;
  }

  @Override
  public MagazinePushAccountManager get() {
    return newInstance(magazineAccountFilterProvider.get());
  }

  public static MagazinePushAccountManager_Factory create(
      Provider<MagazineAccountFilter> magazineAccountFilterProvider) {
    return new MagazinePushAccountManager_Factory(magazineAccountFilterProvider);
  }

  public static MagazinePushAccountManager newInstance(MagazineAccountFilter magazineAccountFilter) {
    return new MagazinePushAccountManager(magazineAccountFilter);
  }
}

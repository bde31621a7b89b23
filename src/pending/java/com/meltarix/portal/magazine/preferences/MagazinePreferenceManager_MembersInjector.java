/*
 * Fills the HostApi field of MagazinePreferenceManager by implementing Dagger's MembersInjector.
 * injectMembers asks the single provider for a value on each call and passes it to the static
 * setter, which can also be called on its own. The field must be set before the breaking-news flag
 * setter runs.
 */
package com.meltarix.portal.magazine.preferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazinePreferenceManager_MembersInjector implements MembersInjector<MagazinePreferenceManager> {
  private final Provider<HostApi> hostApiProvider;

  public MagazinePreferenceManager_MembersInjector(Provider<HostApi> hostApiProvider) {
    this.hostApiProvider = hostApiProvider;
  }

  public static MembersInjector<MagazinePreferenceManager> create(Provider<HostApi> hostApiProvider) {
    return new MagazinePreferenceManager_MembersInjector(hostApiProvider);
  }

  @Override
  public void injectMembers(MagazinePreferenceManager instance) {
    injectHostApi(instance, hostApiProvider.get());
  }

  public static void injectHostApi(MagazinePreferenceManager instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}

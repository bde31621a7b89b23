/*
 * Fills the HostApi field of a NewsPreferenceManager. injectMembers takes one value from the
 * provider on each call and assigns it to the package-private field, while the static
 * injectHostApi makes the same assignment with a value the caller already holds.
 */
package com.meltarix.portal.news.preferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsPreferenceManager_MembersInjector implements MembersInjector<NewsPreferenceManager> {
  private final Provider<HostApi> hostApiProvider;

  private NewsPreferenceManager_MembersInjector(Provider<HostApi> hostApiProvider) {
    this.hostApiProvider = hostApiProvider;
  }

  public void injectMembers(NewsPreferenceManager instance) {
    injectHostApi(instance, hostApiProvider.get());
  }

  public static MembersInjector<NewsPreferenceManager> create(
      Provider<HostApi> hostApiProvider) {
    return new NewsPreferenceManager_MembersInjector(hostApiProvider);
  }

  public static void injectHostApi(NewsPreferenceManager instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}

/*
 * Fills the OkHttpClient field of a DomainNamesDatabase: create and the constructor only keep the
 * provider, and each injectMembers call takes a client from it and passes that client to
 * injectOkHttpClient.
 */
package com.meltarix.portal.database.openhelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DomainNamesDatabase_MembersInjector implements MembersInjector<DomainNamesDatabase> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DomainNamesDatabase_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<DomainNamesDatabase> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DomainNamesDatabase_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(DomainNamesDatabase instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(DomainNamesDatabase instance, OkHttpClient okHttpClient) {
    // Direct field assignment works because the field is package-private and this class shares its
    // package.
    instance.okHttpClient = okHttpClient;
  }
}

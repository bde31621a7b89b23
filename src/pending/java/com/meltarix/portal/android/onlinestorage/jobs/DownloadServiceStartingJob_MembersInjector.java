/*
 * Sets the context field of a DownloadServiceStartingJob. injectMembers takes a context from the
 * provider and passes it to the static injectContext, which assigns the package-visible field
 * directly.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadServiceStartingJob_MembersInjector implements MembersInjector<DownloadServiceStartingJob> {
  /**
   * The provider is kept so the context is fetched at injection time rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public DownloadServiceStartingJob_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DownloadServiceStartingJob> create(
      Provider<Context> contextProvider) {
    return new DownloadServiceStartingJob_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DownloadServiceStartingJob instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DownloadServiceStartingJob instance, Context context) {
    instance.context = context;
  }
}

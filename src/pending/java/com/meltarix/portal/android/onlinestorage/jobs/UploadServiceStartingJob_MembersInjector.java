/*
 * Sets the context field of an UploadServiceStartingJob. injectMembers takes a context from the
 * provider and passes it to the static injectContext, which assigns the package-visible field
 * directly.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServiceStartingJob_MembersInjector implements MembersInjector<UploadServiceStartingJob> {
  /**
   * The provider is kept so the context is fetched when injectMembers runs, not when this object
   * is built.
   */
  private final Provider<Context> contextProvider;

  public UploadServiceStartingJob_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UploadServiceStartingJob> create(
      Provider<Context> contextProvider) {
    return new UploadServiceStartingJob_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(UploadServiceStartingJob instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(UploadServiceStartingJob instance, Context context) {
    instance.context = context;
  }
}

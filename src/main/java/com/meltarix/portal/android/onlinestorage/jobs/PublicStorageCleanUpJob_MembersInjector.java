/*
 * Sets the single injected field of a PublicStorageCleanUpJob. injectMembers takes one command
 * from the provider per call and assigns it through the static injectCleanUpCommand. That method
 * writes the package-visible field directly and can also be used on its own.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.meltarix.portal.android.onlinestorage.utils.PublicStorageCleanUpCommand;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicStorageCleanUpJob_MembersInjector implements MembersInjector<PublicStorageCleanUpJob> {
  /**
   * Holding the provider delays obtaining the command until injectMembers runs.
   */
  private final Provider<PublicStorageCleanUpCommand> cleanUpCommandProvider;

  public PublicStorageCleanUpJob_MembersInjector(
      Provider<PublicStorageCleanUpCommand> cleanUpCommandProvider) {
    this.cleanUpCommandProvider = cleanUpCommandProvider;
  }

  public static MembersInjector<PublicStorageCleanUpJob> create(
      Provider<PublicStorageCleanUpCommand> cleanUpCommandProvider) {
    return new PublicStorageCleanUpJob_MembersInjector(cleanUpCommandProvider);
  }

  @Override
  public void injectMembers(PublicStorageCleanUpJob instance) {
    injectCleanUpCommand(instance, cleanUpCommandProvider.get());
  }

  public static void injectCleanUpCommand(
      PublicStorageCleanUpJob instance, PublicStorageCleanUpCommand cleanUpCommand) {
    instance.cleanUpCommand = cleanUpCommand;
  }
}

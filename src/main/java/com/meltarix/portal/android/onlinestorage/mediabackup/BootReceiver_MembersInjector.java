/*
 * Dagger MembersInjector that sets the manager field of a BootReceiver. injectMembers takes an
 * AutoUploadManager from the provider and assigns it through the static injectManager, which
 * writes the field directly, so that field cannot be private in BootReceiver.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<AutoUploadManager> managerProvider;

  private BootReceiver_MembersInjector(Provider<AutoUploadManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectManager(instance, managerProvider.get());
  }

  public static MembersInjector<BootReceiver> create(
      Provider<AutoUploadManager> managerProvider) {
    return new BootReceiver_MembersInjector(managerProvider);
  }

  public static void injectManager(BootReceiver instance, AutoUploadManager manager) {
    instance.manager = manager;
  }
}

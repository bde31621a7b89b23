/*
 * Fills the two injectable fields of an already constructed StoragePermissionRevokedDialog. create
 * captures the Providers, and injectMembers pulls one value from each and writes it through the
 * static inject methods, setting the selected-state repository before the tracker.
 */
package com.meltarix.portal.mail.maillist.view;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StoragePermissionRevokedDialog_MembersInjector
    implements MembersInjector<StoragePermissionRevokedDialog> {
  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private StoragePermissionRevokedDialog_MembersInjector(
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<StoragePermissionRevokedDialog> create(
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new StoragePermissionRevokedDialog_MembersInjector(
        selectedStateRepositoryProvider, trackerHelperProvider);
  }

  /**
   * Each call fetches fresh values from both Providers. A null instance makes the first field
   * write throw NullPointerException, after the first Provider has already been queried.
   */
  @Override
  public void injectMembers(StoragePermissionRevokedDialog instance) {
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible to this package. The value is stored as
   * given, with no null check.
   */
  public static void injectSelectedStateRepository(
      StoragePermissionRevokedDialog instance, SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }

  public static void injectTrackerHelper(
      StoragePermissionRevokedDialog instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}

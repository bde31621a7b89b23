/*
 * Fills three injectable fields of TimelineSectionWithStatusViewHolder after the view holder has
 * been constructed: the backup state icon setter, the photo backup repository and the online
 * storage account manager. injectMembers() resolves each provider and assigns the result through
 * the static inject methods, which write straight to the fields, so those fields must be visible
 * to this package. Code using the view holder should expect these fields to be unset until
 * injectMembers() has run.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.PhotoBackupStateIconSetter;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimelineSectionWithStatusViewHolder_MembersInjector implements MembersInjector<TimelineSectionWithStatusViewHolder> {
  private final Provider<PhotoBackupStateIconSetter> backupIconSetterProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private TimelineSectionWithStatusViewHolder_MembersInjector(
      Provider<PhotoBackupStateIconSetter> backupIconSetterProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.backupIconSetterProvider = backupIconSetterProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public void injectMembers(TimelineSectionWithStatusViewHolder instance) {
    // The three assignments do not depend on each other; each provider is resolved once per
    // injected instance.
    injectBackupIconSetter(instance, backupIconSetterProvider.get());
    injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  /**
   * Returns the interface type; the providers are stored, not resolved, until injectMembers()
   * runs.
   */
  public static MembersInjector<TimelineSectionWithStatusViewHolder> create(
      Provider<PhotoBackupStateIconSetter> backupIconSetterProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new TimelineSectionWithStatusViewHolder_MembersInjector(backupIconSetterProvider, photoBackupRepositoryProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Public and static, so a caller holding a ready value can set this field without an injector
   * instance.
   */
  public static void injectBackupIconSetter(TimelineSectionWithStatusViewHolder instance,
      PhotoBackupStateIconSetter backupIconSetter) {
    instance.backupIconSetter = backupIconSetter;
  }

  public static void injectPhotoBackupRepository(TimelineSectionWithStatusViewHolder instance,
      PhotoBackupRepository photoBackupRepository) {
    instance.photoBackupRepository = photoBackupRepository;
  }

  public static void injectOnlineStorageAccountManager(TimelineSectionWithStatusViewHolder instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}

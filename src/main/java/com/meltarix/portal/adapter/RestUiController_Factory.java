/*
 * Builds RestUiController objects for Dagger from six dependency providers. create() captures the
 * providers once. Each later get() resolves four of them immediately and wraps the folder
 * management repo and mail database providers in DoubleCheck.lazy. It then forwards everything in
 * a fixed order to newInstance(), which calls the controller's constructor.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.utils.FolderListPersister;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestUiController_Factory implements Factory<RestUiController> {
  /**
   * Each provider field is set once by the private constructor and read on every get(), so one
   * factory can build many controllers.
   */
  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<FolderListPersister> folderListPersisterProvider;

  private final Provider<FolderManagementRepo> folderManagementRepoProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider;

  private final Provider<FolderManager> folderManagerProvider;

  /**
   * Private, so the factory is only obtained through create().
   */
  private RestUiController_Factory(Provider<MailApplication> mailApplicationProvider,
      Provider<FolderListPersister> folderListPersisterProvider,
      Provider<FolderManagementRepo> folderManagementRepoProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
    this.folderListPersisterProvider = folderListPersisterProvider;
    this.folderManagementRepoProvider = folderManagementRepoProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.folderToRestFolderResponseConverterProvider = folderToRestFolderResponseConverterProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public RestUiController get() {
    // A new Lazy is made per call, so each controller resolves the repo and database on its own
    // first Lazy.get(), and DoubleCheck caches that value for later calls on the same Lazy; the
    // other four are fetched now, so a failing provider fails this get().
    return newInstance(mailApplicationProvider.get(), folderListPersisterProvider.get(), DoubleCheck.lazy(folderManagementRepoProvider), DoubleCheck.lazy(mailDatabaseProvider), folderToRestFolderResponseConverterProvider.get(), folderManagerProvider.get());
  }

  public static RestUiController_Factory create(
      Provider<MailApplication> mailApplicationProvider,
      Provider<FolderListPersister> folderListPersisterProvider,
      Provider<FolderManagementRepo> folderManagementRepoProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new RestUiController_Factory(mailApplicationProvider, folderListPersisterProvider, folderManagementRepoProvider, mailDatabaseProvider, folderToRestFolderResponseConverterProvider, folderManagerProvider);
  }

  /**
   * Lets code that already holds the objects build a controller without providers; the caller must
   * supply the two Lazy arguments itself.
   */
  public static RestUiController newInstance(MailApplication mailApplication,
      FolderListPersister folderListPersister, Lazy<FolderManagementRepo> folderManagementRepo,
      Lazy<MailDatabase> mailDatabase, FolderToRestFolderResponseConverter folderToRestFolderResponseConverter,
      FolderManager folderManager) {
    return new RestUiController(mailApplication, folderListPersister, folderManagementRepo, mailDatabase, folderToRestFolderResponseConverter, folderManager);
  }
}

/*
 * Builds InboxAdDbInserter instances for dagger from nine dependency providers. They cover the
 * mail and folder repositories, the mail database, the mail-list inserter, monitoring, ad
 * preferences, the inbox ad DAO, the smart-category provider and the ad orders repository. create
 * just stores the providers; get resolves each one and passes the results to newInstance, which
 * calls the constructor in the same order. Nothing is cached here, so each get may yield new
 * dependencies, depending on how the providers are scoped.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.ads.contract.InboxAdMonitoring;
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxAdDbInserter_Factory implements Factory<InboxAdDbInserter> {
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<InboxAdMailListInserter> inboxAdMailListInserterProvider;

  private final Provider<InboxAdMonitoring> inboxAdMonitoringProvider;

  private final Provider<AdsPreferences> adsPreferencesProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  /**
   * Despite its name, this holds a dagger provider of SmartCategoriesForInboxAdProvider, so
   * calling get on it yields that provider object, not the categories themselves.
   */
  private final Provider<SmartCategoriesForInboxAdProvider> smartCategoriesProvider;

  private final Provider<InboxAdOrdersRepository> inboxAdOrdersRepositoryProvider;

  /**
   * Private, so instances come only through create. The nine parameters keep the same order as in
   * create, get and newInstance; because every type differs, a reordering in one place fails to
   * compile rather than silently swapping values.
   */
  private InboxAdDbInserter_Factory(Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<InboxAdMailListInserter> inboxAdMailListInserterProvider,
      Provider<InboxAdMonitoring> inboxAdMonitoringProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesProvider,
      Provider<InboxAdOrdersRepository> inboxAdOrdersRepositoryProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.inboxAdMailListInserterProvider = inboxAdMailListInserterProvider;
    this.inboxAdMonitoringProvider = inboxAdMonitoringProvider;
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.smartCategoriesProvider = smartCategoriesProvider;
    this.inboxAdOrdersRepositoryProvider = inboxAdOrdersRepositoryProvider;
  }

  @Override
  public InboxAdDbInserter get() {
    // Each provider is queried once per call in field order, so any provider side effects happen
    // in that sequence, and an exception from one stops the build before later providers are
    // touched.
    return newInstance(mailRepositoryProvider.get(), folderRepositoryProvider.get(),
        mailDatabaseProvider.get(), inboxAdMailListInserterProvider.get(),
        inboxAdMonitoringProvider.get(), adsPreferencesProvider.get(), inboxAdDaoProvider.get(),
        smartCategoriesProvider.get(), inboxAdOrdersRepositoryProvider.get());
  }

  public static InboxAdDbInserter_Factory create(Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<InboxAdMailListInserter> inboxAdMailListInserterProvider,
      Provider<InboxAdMonitoring> inboxAdMonitoringProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesProvider,
      Provider<InboxAdOrdersRepository> inboxAdOrdersRepositoryProvider) {
    return new InboxAdDbInserter_Factory(mailRepositoryProvider, folderRepositoryProvider,
        mailDatabaseProvider, inboxAdMailListInserterProvider, inboxAdMonitoringProvider,
        adsPreferencesProvider, inboxAdDaoProvider, smartCategoriesProvider,
        inboxAdOrdersRepositoryProvider);
  }

  /**
   * Builds an inserter directly from already resolved objects, bypassing the providers; get
   * delegates here, so both paths share the same constructor call.
   */
  public static InboxAdDbInserter newInstance(MailRepository mailRepository,
      FolderRepository folderRepository, MailDatabase mailDatabase,
      InboxAdMailListInserter inboxAdMailListInserter,
      InboxAdMonitoring inboxAdMonitoring,
      AdsPreferences adsPreferences, InboxAdDao inboxAdDao,
      SmartCategoriesForInboxAdProvider smartCategoriesProvider,
      InboxAdOrdersRepository inboxAdOrdersRepository) {
    return new InboxAdDbInserter(mailRepository, folderRepository, mailDatabase,
        inboxAdMailListInserter, inboxAdMonitoring, adsPreferences, inboxAdDao, smartCategoriesProvider,
        inboxAdOrdersRepository);
  }
}

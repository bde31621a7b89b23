/*
 * Builds MailListClickExecutor instances by holding one Provider for each constructor dependency
 * and resolving all of them on each request. Callers get the factory through create, which takes
 * the eleven providers and stores them unchanged. get then calls every provider's get in
 * constructor-parameter order and passes the results to newInstance, which calls the constructor.
 * newInstance can also be called directly when the dependencies are already in hand, which skips
 * the providers. The final provider fields, set once in the private constructor, are the only
 * state.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.repository.MailListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * The suppressed warning names cover unchecked and raw type use and Java access to Kotlin internal
 * declarations; they affect only diagnostics, not behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailListClickExecutor_Factory implements Factory<MailListClickExecutor> {
  // Every provider field is final and assigned exactly once, so a factory keeps the same eleven
  // sources for its whole life; none is checked for null here.
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private final Provider<ESimRepository> esimRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<MailListRepository> mailListRepositoryProvider;

  // Typed as CoroutineContext, so whatever this provider yields is handed to the executor as its
  // I/O context without conversion.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  // Private so that instances come only from create; each argument is stored as given, so a null
  // provider is accepted here and fails with a NullPointerException only when get later calls it.
  private MailListClickExecutor_Factory(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.esimRepositoryProvider = esimRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Each call asks every provider again, so the executor receives whatever each provider yields at
  // that moment. Java evaluates the arguments left to right, so virtualFolderRepositoryProvider is
  // resolved first and ioDispatcherProvider last. If one provider throws, the ones after it are
  // not called and no executor is built.
  @Override
  public MailListClickExecutor get() {
    return newInstance(virtualFolderRepositoryProvider.get(), folderRepositoryProvider.get(), customTabsLauncherProvider.get(), externalUrlLauncherProvider.get(), esimRepositoryProvider.get(), accountManagerProvider.get(), iapEntryPointDataCreatorProvider.get(), preferencesProvider.get(), inboxAdsRepositoryProvider.get(), mailListRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  // Wraps the given providers without resolving any of them, so creating the factory triggers no
  // work in the dependencies.
  public static MailListClickExecutor_Factory create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new MailListClickExecutor_Factory(virtualFolderRepositoryProvider, folderRepositoryProvider, customTabsLauncherProvider, externalUrlLauncherProvider, esimRepositoryProvider, accountManagerProvider, iapEntryPointDataCreatorProvider, preferencesProvider, inboxAdsRepositoryProvider, mailListRepositoryProvider, ioDispatcherProvider);
  }

  // Values are passed by position, so the argument order here must match the MailListClickExecutor
  // constructor; get delegates to this method so the construction call lives in one place.
  public static MailListClickExecutor newInstance(VirtualFolderRepository virtualFolderRepository,
      FolderRepository folderRepository, CustomTabsLauncher customTabsLauncher,
      ExternalUrlLauncher externalUrlLauncher, ESimRepository esimRepository,
      AccountManager accountManager, IAPEntryPointDataCreator iapEntryPointDataCreator,
      Preferences preferences, InboxAdsRepository inboxAdsRepository, MailListRepository mailListRepository,
      CoroutineContext ioDispatcher) {
    return new MailListClickExecutor(virtualFolderRepository, folderRepository, customTabsLauncher, externalUrlLauncher, esimRepository, accountManager, iapEntryPointDataCreator, preferences, inboxAdsRepository, mailListRepository, ioDispatcher);
  }
}

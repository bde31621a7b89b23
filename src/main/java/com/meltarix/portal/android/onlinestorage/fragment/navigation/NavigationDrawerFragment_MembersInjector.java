/*
 * Fills the thirteen dependency fields of a NavigationDrawerFragment through Dagger's
 * MembersInjector contract. create stores one Provider per dependency, and injectMembers later
 * calls get on each provider and hands the result to a static inject method that writes the
 * matching field. The static methods can also be called on their own to set a single field.
 * Because the fields are assigned directly, they must be visible from this package in
 * NavigationDrawerFragment, which rules out private fields.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.fragment.tracker.NavDrawerAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class NavigationDrawerFragment_MembersInjector
    implements MembersInjector<NavigationDrawerFragment> {
  /**
   * Each field holds a provider rather than a value, so every injectMembers call asks the provider
   * again; whether that yields a new object or a shared one depends on how the binding is scoped.
   */
  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileModule> fileModuleProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<FolderManagerOpener> folderManagerOpenerProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  private final Provider<AccountPickerStateManager> accountPickerStateManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  /**
   * Supplies a CoroutineContext; which binding of that type is meant is fixed by the annotation on
   * injectMainDispatcher.
   */
  private final Provider<CoroutineContext> mainDispatcherProvider;

  private final Provider<NavDrawerAnalyticsHelper> analyticsHelperProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  /**
   * Private, so create is the only way to build an injector. It only stores the providers and
   * resolves nothing, so no dependency is created until injectMembers runs.
   */
  private NavigationDrawerFragment_MembersInjector(
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileModule> fileModuleProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider,
      Provider<AccountPickerStateManager> accountPickerStateManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<NavDrawerAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.fileModuleProvider = fileModuleProvider;
    this.hostApiProvider = hostApiProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.folderManagerOpenerProvider = folderManagerOpenerProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
    this.accountPickerStateManagerProvider = accountPickerStateManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  /**
   * Resolves and assigns the dependencies one after another in this fixed order. If a provider
   * throws, the fields before it are already set and the ones after it stay untouched. The
   * fragment must not read any of these fields before this method has finished.
   */
  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    injectAccountAvatarRepository(instance, accountAvatarRepositoryProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectFileModule(instance, fileModuleProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectFolderManagerOpener(instance, folderManagerOpenerProvider.get());
    injectUpsellingLabelBuilder(instance, upsellingLabelBuilderProvider.get());
    injectAccountPickerStateManager(instance, accountPickerStateManagerProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    // Main-thread coroutine context for the fragment, chosen by the qualifier on
    // injectMainDispatcher.
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  /**
   * Static factory that forwards the thirteen providers to the private constructor in the same
   * order as its parameters; a call here does not touch any provider yet.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileModule> fileModuleProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider,
      Provider<AccountPickerStateManager> accountPickerStateManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> mainDispatcherProvider,
      Provider<NavDrawerAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new NavigationDrawerFragment_MembersInjector(accountAvatarRepositoryProvider, onlineStorageAccountManagerProvider, fileModuleProvider, hostApiProvider, rxCommandExecutorProvider, folderManagerOpenerProvider, upsellingLabelBuilderProvider, accountPickerStateManagerProvider, autoUploadManagerProvider, mainDispatcherProvider, analyticsHelperProvider, cloudUpsellManagerProvider, anaDispatcherProvider);
  }

  /**
   * Each static inject method assigns one field directly and does no null check, so passing null
   * leaves that field null.
   */
  public static void injectAccountAvatarRepository(NavigationDrawerFragment instance,
      AccountAvatarRepository accountAvatarRepository) {
    instance.accountAvatarRepository = accountAvatarRepository;
  }

  /**
   * Sets the account manager field directly; injectMembers calls it second, after the avatar
   * repository.
   */
  public static void injectOnlineStorageAccountManager(NavigationDrawerFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectFileModule(NavigationDrawerFragment instance, FileModule fileModule) {
    instance.fileModule = fileModule;
  }

  /**
   * Writes the host API field, which gives the fragment access to the host application's API.
   */
  public static void injectHostApi(NavigationDrawerFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectRxCommandExecutor(NavigationDrawerFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectFolderManagerOpener(NavigationDrawerFragment instance,
      FolderManagerOpener folderManagerOpener) {
    instance.folderManagerOpener = folderManagerOpener;
  }

  public static void injectUpsellingLabelBuilder(NavigationDrawerFragment instance,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    instance.upsellingLabelBuilder = upsellingLabelBuilder;
  }

  public static void injectAccountPickerStateManager(NavigationDrawerFragment instance,
      AccountPickerStateManager accountPickerStateManager) {
    instance.accountPickerStateManager = accountPickerStateManager;
  }

  /**
   * Writes the auto-upload manager field that the fragment uses for media backup state.
   */
  public static void injectAutoUploadManager(NavigationDrawerFragment instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  /**
   * Carries Dispatcher with UipDispatchers.Main, which selects the main-thread CoroutineContext
   * binding among other bindings of the same plain type.
   */
  @Dispatcher(uipDispatcher = UipDispatchers.Main)
  public static void injectMainDispatcher(NavigationDrawerFragment instance,
      CoroutineContext mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectAnalyticsHelper(NavigationDrawerFragment instance,
      NavDrawerAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCloudUpsellManager(NavigationDrawerFragment instance,
      CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  /**
   * Last assignment in injectMembers; after it returns, all thirteen fields are set.
   */
  public static void injectAnaDispatcher(NavigationDrawerFragment instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}

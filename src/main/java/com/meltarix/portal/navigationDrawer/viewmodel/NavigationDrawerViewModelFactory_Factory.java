/*
 * Supplies NavigationDrawerViewModelFactory objects to Dagger. The create method stores
 * thirty-three providers, and none of them is asked for a value until get runs. Each get call
 * builds a new instance through newInstance from the saved-state owner and the default-arguments
 * bundle. It then takes one value from each of the other thirty-one providers and passes it to the
 * matching static setter on NavigationDrawerViewModelFactory_MembersInjector. Constructor
 * arguments come first and member values second, so an instance is complete only once get returns
 * it.
 */
package com.meltarix.portal.navigationDrawer.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo;
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.EsimTrackerHelper;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Dagger's Factory interface, so callers only call get(). Because the constructor is
 * private, create is the only way to build one of these.
 */
public final class NavigationDrawerViewModelFactory_Factory implements Factory<NavigationDrawerViewModelFactory> {
  /**
   * This provider and defaultArgsProvider feed the constructor through newInstance. Every provider
   * declared after them feeds a member setter in get.
   */
  private final Provider<SavedStateRegistryOwner> ownerProvider;

  private final Provider<Bundle> defaultArgsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Despite the field's name, this supplies a MailModuleTracker, which get passes to
   * injectTrackerHelper.
   */
  private final Provider<MailModuleTracker> trackerHelperProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<DrawerAccountListRepo> drawerAccountListRepoProvider;

  private final Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<PersistentCommandEnqueuer> commandEnqueuerProvider;

  private final Provider<CommandsProvider> commandsProvider;

  private final Provider<SpinnerStateManager> spinnerStateManagerProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<AccountPickerStateManager> accountPickerStateManagerProvider;

  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<ESimRepository> esimRepositoryProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<EsimTrackerHelper> esimTrackerHelperProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * This is the only String-typed provider. Every provider in this class has a distinct type
   * argument, so passing any other provider in this slot fails to compile.
   */
  private final Provider<String> mediaCodeProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Copies references and calls no provider. Building this factory therefore creates none of the
   * dependencies; that work waits until get.
   */
  private NavigationDrawerViewModelFactory_Factory(Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> defaultArgsProvider, Provider<Context> contextProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<MailModuleTracker> trackerHelperProvider, Provider<IapWrapper> iapWrapperProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<DrawerAccountListRepo> drawerAccountListRepoProvider,
      Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<SpinnerStateManager> spinnerStateManagerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AccountPickerStateManager> accountPickerStateManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<EsimTrackerHelper> esimTrackerHelperProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider, Provider<String> mediaCodeProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // The assignment order mirrors the parameter list. No field is read here, so reordering these
    // lines would not change behavior.
    this.ownerProvider = ownerProvider;
    this.defaultArgsProvider = defaultArgsProvider;
    this.contextProvider = contextProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.iapWrapperProvider = iapWrapperProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.drawerAccountListRepoProvider = drawerAccountListRepoProvider;
    this.navigationDrawerRepoProvider = navigationDrawerRepoProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.commandEnqueuerProvider = commandEnqueuerProvider;
    this.commandsProvider = commandsProvider;
    this.spinnerStateManagerProvider = spinnerStateManagerProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.accountPickerStateManagerProvider = accountPickerStateManagerProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.esimRepositoryProvider = esimRepositoryProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.esimTrackerHelperProvider = esimTrackerHelperProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
    this.mediaCodeProvider = mediaCodeProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  /**
   * Each call builds a fresh NavigationDrawerViewModelFactory and calls get() once on each of the
   * 33 providers. Whether two calls share a dependency depends only on what each provider returns,
   * not on anything in this class.
   */
  @Override
  public NavigationDrawerViewModelFactory get() {
    // The owner and bundle are fetched first because the constructor takes them. The instance
    // exists before any member below is set, so constructor code cannot yet see the values
    // assigned in the lines that follow.
    NavigationDrawerViewModelFactory instance = newInstance(ownerProvider.get(), defaultArgsProvider.get());
    // From here on, each dependency is assigned after construction, in the field order of this
    // class. Each value is fetched only when its own line runs, right before it is passed in.
    NavigationDrawerViewModelFactory_MembersInjector.injectContext(instance, contextProvider.get());
    // If any provider's get throws at this line or a later one, the exception leaves this method.
    // Setters already run have touched only the new instance, which is then dropped without being
    // returned.
    NavigationDrawerViewModelFactory_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectIapWrapper(instance, iapWrapperProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectEntryPointManager(instance, entryPointManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectFolderRepository(instance, folderRepositoryProvider.get());
    // Two different repository types are injected back to back: DrawerAccountListRepo here and
    // DefaultNavigationDrawerRepo on the next line. Their distinct types keep the two setters from
    // being swapped silently.
    NavigationDrawerViewModelFactory_MembersInjector.injectDrawerAccountListRepo(instance, drawerAccountListRepoProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerRepo(instance, navigationDrawerRepoProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectCommandEnqueuer(instance, commandEnqueuerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectCommandsProvider(instance, commandsProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectSpinnerStateManager(instance, spinnerStateManagerProvider.get());
    // NavigationDrawerManager and FolderManager come from separate providers, and nothing here
    // links one to the other.
    NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectFolderManager(instance, folderManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectAccountPickerStateManager(instance, accountPickerStateManagerProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectAlertCenterRepository(instance, alertCenterRepositoryProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectEsimRepository(instance, esimRepositoryProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectEsimTrackerHelper(instance, esimTrackerHelperProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectAccountAvatarRepository(instance, accountAvatarRepositoryProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectAnaGeneralResolver(instance, anaGeneralResolverProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectIapEntryPointDataCreator(instance, iapEntryPointDataCreatorProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
    NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
    // As an example of the ordering, this is the twenty-ninth setter call, so the UpsellFeature
    // value is fetched only after the 28 earlier values have been fetched and set.
    NavigationDrawerViewModelFactory_MembersInjector.injectUpsellFeature(instance, upsellFeatureProvider.get());
    // Whatever string the provider returns is passed on unchanged. This method applies no check or
    // default, so an empty value reaches the setter as it is.
    NavigationDrawerViewModelFactory_MembersInjector.injectMediaCode(instance, mediaCodeProvider.get());
    // This is the last of the 31 setter calls. A new dependency added to the factory needs a
    // field, a constructor parameter, a create parameter, and a setter call here, or it will not
    // be set by get.
    NavigationDrawerViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, remoteConfigsRepositoryProvider.get());
    // Returned only after every setter above has run.
    return instance;
  }

  /**
   * Static entry point for wiring code. It only stores the providers, so it builds no dependency
   * itself. The arguments are positional and must follow the constructor order. Since each
   * provider's type argument is distinct, a reordered call fails to compile instead of miswiring.
   */
  public static NavigationDrawerViewModelFactory_Factory create(
      Provider<SavedStateRegistryOwner> ownerProvider, Provider<Bundle> defaultArgsProvider,
      Provider<Context> contextProvider, Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<IapWrapper> iapWrapperProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<DrawerAccountListRepo> drawerAccountListRepoProvider,
      Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<SpinnerStateManager> spinnerStateManagerProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AccountPickerStateManager> accountPickerStateManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<EsimTrackerHelper> esimTrackerHelperProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider, Provider<String> mediaCodeProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // Forwards the providers in exactly the order of the constructor parameters.
    return new NavigationDrawerViewModelFactory_Factory(ownerProvider, defaultArgsProvider, contextProvider, payMailManagerProvider, preferencesProvider, trackerHelperProvider, iapWrapperProvider, entryPointManagerProvider, backgroundDispatcherProvider, featureManagerProvider, folderRepositoryProvider, drawerAccountListRepoProvider, navigationDrawerRepoProvider, pinLockManagerProvider, smartInboxPermissionStoreProvider, commandEnqueuerProvider, commandsProvider, spinnerStateManagerProvider, navigationDrawerManagerProvider, folderManagerProvider, accountPickerStateManagerProvider, alertCenterRepositoryProvider, esimRepositoryProvider, selectedStateRepositoryProvider, esimTrackerHelperProvider, accountAvatarRepositoryProvider, anaGeneralResolverProvider, iapEntryPointDataCreatorProvider, oneInboxRepositoryProvider, smartInboxAccountBrandMatcherProvider, upsellFeatureProvider, mediaCodeProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Builds the object from the owner and bundle alone. Unlike get, it runs none of the 31 member
   * setters, so a caller using it directly receives an instance without the members that get
   * assigns.
   */
  public static NavigationDrawerViewModelFactory newInstance(SavedStateRegistryOwner owner,
      Bundle defaultArgs) {
    return new NavigationDrawerViewModelFactory(owner, defaultArgs);
  }
}

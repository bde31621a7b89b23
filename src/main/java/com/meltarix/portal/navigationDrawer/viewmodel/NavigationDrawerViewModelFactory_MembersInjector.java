/*
 * Fills the dependency fields of a NavigationDrawerViewModelFactory after it has been built. The
 * class is a Dagger MembersInjector holding one Provider per dependency, 31 in all. Callers obtain
 * it through create, which passes the providers to the private constructor. injectMembers then
 * pulls one value from each provider and hands it to a matching static setter, which assigns one
 * field of the target. Providers are only stored until then, so no dependency is resolved before
 * injectMembers runs. Each static setter can also be called on its own to set a single field.
 */
package com.meltarix.portal.navigationDrawer.viewmodel;

import android.content.Context;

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
import com.meltarix.portal.injection.qualifiers.MediaCode;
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

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps no state besides the 31 final provider references, so one injector can fill any number of
 * factory instances. Each instance gets the values the providers return at the moment of that
 * call.
 */
public final class NavigationDrawerViewModelFactory_MembersInjector implements MembersInjector<NavigationDrawerViewModelFactory> {
  /**
   * Every provider field is final and set once by the constructor. None is read before
   * injectMembers, so holding this injector does not create any dependency objects.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The field name says trackerHelper but the type is MailModuleTracker; injectTrackerHelper keeps
   * the same pairing.
   */
  private final Provider<MailModuleTracker> trackerHelperProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  /**
   * Supplies the CoroutineDispatcher that ends up in the factory's backgroundDispatcher field.
   * Because it is a plain Provider, the dispatcher instance is whatever that binding returns on
   * each get.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<DrawerAccountListRepo> drawerAccountListRepoProvider;

  /**
   * Typed to the concrete DefaultNavigationDrawerRepo rather than an interface, so the factory
   * field receives exactly that class.
   */
  private final Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<PersistentCommandEnqueuer> commandEnqueuerProvider;

  /**
   * Unlike its neighbours, this field has no Provider suffix added to its type name: it is named
   * commandsProvider and wraps a CommandsProvider. So commandsProvider.get() yields the
   * CommandsProvider object itself.
   */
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
   * The only provider whose type argument is a plain String. Its value is tagged by the MediaCode
   * annotation on injectMediaCode, which keeps it apart from any other String value.
   */
  private final Provider<String> mediaCodeProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so create is the only way to build an injector. Every parameter has a different type
   * argument, so passing two providers in swapped positions fails to compile. The one exception
   * would be raw or unchecked providers.
   */
  private NavigationDrawerViewModelFactory_MembersInjector(Provider<Context> contextProvider,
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
    // Plain stores with no null checks. A null provider is accepted here and only fails with a
    // NullPointerException when injectMembers calls get on it.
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
   * Sets the fields in a fixed order, from context down to remoteConfigsRepository. Each line
   * calls get first and assigns afterwards. If a provider throws partway through, the fields
   * before it stay set and the rest keep their previous values. Calling this twice on the same
   * instance fetches fresh values and overwrites every field. A null instance fails with a
   * NullPointerException in injectContext, after contextProvider.get() has already run.
   */
  @Override
  public void injectMembers(NavigationDrawerViewModelFactory instance) {
    // Context comes first only because the calls follow the constructor's parameter order. No
    // setter here reads another field, so the order has no effect on the values stored.
    injectContext(instance, contextProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectIapWrapper(instance, iapWrapperProvider.get());
    injectEntryPointManager(instance, entryPointManagerProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectDrawerAccountListRepo(instance, drawerAccountListRepoProvider.get());
    injectNavigationDrawerRepo(instance, navigationDrawerRepoProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectCommandEnqueuer(instance, commandEnqueuerProvider.get());
    // The commandsProvider field here is the Provider wrapper. The value of get() is stored in the
    // factory field that carries the same name.
    injectCommandsProvider(instance, commandsProvider.get());
    injectSpinnerStateManager(instance, spinnerStateManagerProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    injectFolderManager(instance, folderManagerProvider.get());
    injectAccountPickerStateManager(instance, accountPickerStateManagerProvider.get());
    injectAlertCenterRepository(instance, alertCenterRepositoryProvider.get());
    injectEsimRepository(instance, esimRepositoryProvider.get());
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
    injectEsimTrackerHelper(instance, esimTrackerHelperProvider.get());
    injectAccountAvatarRepository(instance, accountAvatarRepositoryProvider.get());
    injectAnaGeneralResolver(instance, anaGeneralResolverProvider.get());
    injectIapEntryPointDataCreator(instance, iapEntryPointDataCreatorProvider.get());
    injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
    injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
    injectUpsellFeature(instance, upsellFeatureProvider.get());
    // Receives the NavDrawer media code String. A null value from the provider is stored as null,
    // since the setter does not check it.
    injectMediaCode(instance, mediaCodeProvider.get());
    // Last assignment. Once it returns, all 31 fields of the instance have been written during
    // this call.
    injectRemoteConfigsRepository(instance, remoteConfigsRepositoryProvider.get());
  }

  /**
   * Static entry point that returns the injector as the MembersInjector interface. Callers see
   * only injectMembers, not the per-field setters' owner type. The arguments must be in the same
   * order as the constructor parameters, and the distinct type arguments let the compiler enforce
   * that.
   */
  public static MembersInjector<NavigationDrawerViewModelFactory> create(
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
    // Forwards all 31 providers in declaration order. A new injector is built on every call;
    // nothing is cached between calls to create.
    return new NavigationDrawerViewModelFactory_MembersInjector(contextProvider, payMailManagerProvider, preferencesProvider, trackerHelperProvider, iapWrapperProvider, entryPointManagerProvider, backgroundDispatcherProvider, featureManagerProvider, folderRepositoryProvider, drawerAccountListRepoProvider, navigationDrawerRepoProvider, pinLockManagerProvider, smartInboxPermissionStoreProvider, commandEnqueuerProvider, commandsProvider, spinnerStateManagerProvider, navigationDrawerManagerProvider, folderManagerProvider, accountPickerStateManagerProvider, alertCenterRepositoryProvider, esimRepositoryProvider, selectedStateRepositoryProvider, esimTrackerHelperProvider, accountAvatarRepositoryProvider, anaGeneralResolverProvider, iapEntryPointDataCreatorProvider, oneInboxRepositoryProvider, smartInboxAccountBrandMatcherProvider, upsellFeatureProvider, mediaCodeProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Each static setter writes one field straight onto the instance. So the target field in
   * NavigationDrawerViewModelFactory must not be private, which this same package allows. There is
   * no null check: a null context is stored as is, and any earlier value is replaced.
   */
  public static void injectContext(NavigationDrawerViewModelFactory instance, Context context) {
    instance.context = context;
  }

  /**
   * Called by injectMembers with payMailManagerProvider.get(). It can also be used by itself to
   * replace only this field, for example to swap in a different PayMailManager.
   */
  public static void injectPayMailManager(NavigationDrawerViewModelFactory instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(NavigationDrawerViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores a MailModuleTracker in the field named trackerHelper, keeping the name and type pairing
   * of the provider field.
   */
  public static void injectTrackerHelper(NavigationDrawerViewModelFactory instance,
      MailModuleTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectIapWrapper(NavigationDrawerViewModelFactory instance,
      IapWrapper iapWrapper) {
    instance.iapWrapper = iapWrapper;
  }

  public static void injectEntryPointManager(NavigationDrawerViewModelFactory instance,
      EntryPointManager entryPointManager) {
    instance.entryPointManager = entryPointManager;
  }

  /**
   * Sets the dispatcher the factory holds as backgroundDispatcher. Any coroutine work the factory
   * starts with it runs on whatever dispatcher the binding supplied.
   */
  public static void injectBackgroundDispatcher(NavigationDrawerViewModelFactory instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectFeatureManager(NavigationDrawerViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectFolderRepository(NavigationDrawerViewModelFactory instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectDrawerAccountListRepo(NavigationDrawerViewModelFactory instance,
      DrawerAccountListRepo drawerAccountListRepo) {
    instance.drawerAccountListRepo = drawerAccountListRepo;
  }

  /**
   * Takes the concrete DefaultNavigationDrawerRepo, so a value of another repo type cannot be
   * passed without changing this signature and the field.
   */
  public static void injectNavigationDrawerRepo(NavigationDrawerViewModelFactory instance,
      DefaultNavigationDrawerRepo navigationDrawerRepo) {
    instance.navigationDrawerRepo = navigationDrawerRepo;
  }

  public static void injectPinLockManager(NavigationDrawerViewModelFactory instance,
      PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }

  public static void injectSmartInboxPermissionStore(NavigationDrawerViewModelFactory instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  /**
   * Assigns the PersistentCommandEnqueuer to the field commandEnqueuer. Nothing is enqueued here;
   * the value is only stored.
   */
  public static void injectCommandEnqueuer(NavigationDrawerViewModelFactory instance,
      PersistentCommandEnqueuer commandEnqueuer) {
    instance.commandEnqueuer = commandEnqueuer;
  }

  /**
   * The parameter is a CommandsProvider instance, not a Provider. It is written to the factory
   * field also named commandsProvider.
   */
  public static void injectCommandsProvider(NavigationDrawerViewModelFactory instance,
      CommandsProvider commandsProvider) {
    instance.commandsProvider = commandsProvider;
  }

  public static void injectSpinnerStateManager(NavigationDrawerViewModelFactory instance,
      SpinnerStateManager spinnerStateManager) {
    instance.spinnerStateManager = spinnerStateManager;
  }

  /**
   * Stores the NavigationDrawerManager as given, with no check for null and no copying of the
   * object.
   */
  public static void injectNavigationDrawerManager(NavigationDrawerViewModelFactory instance,
      NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }

  public static void injectFolderManager(NavigationDrawerViewModelFactory instance,
      FolderManager folderManager) {
    instance.folderManager = folderManager;
  }

  public static void injectAccountPickerStateManager(NavigationDrawerViewModelFactory instance,
      AccountPickerStateManager accountPickerStateManager) {
    instance.accountPickerStateManager = accountPickerStateManager;
  }

  public static void injectAlertCenterRepository(NavigationDrawerViewModelFactory instance,
      AlertCenterRepository alertCenterRepository) {
    instance.alertCenterRepository = alertCenterRepository;
  }

  /**
   * The field name esimRepository differs in case from the type ESimRepository; the setter and
   * provider keep that same spelling.
   */
  public static void injectEsimRepository(NavigationDrawerViewModelFactory instance,
      ESimRepository esimRepository) {
    instance.esimRepository = esimRepository;
  }

  public static void injectSelectedStateRepository(NavigationDrawerViewModelFactory instance,
      SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }

  public static void injectEsimTrackerHelper(NavigationDrawerViewModelFactory instance,
      EsimTrackerHelper esimTrackerHelper) {
    instance.esimTrackerHelper = esimTrackerHelper;
  }

  public static void injectAccountAvatarRepository(NavigationDrawerViewModelFactory instance,
      AccountAvatarRepository accountAvatarRepository) {
    instance.accountAvatarRepository = accountAvatarRepository;
  }

  /**
   * Stores the AnaGeneralResolver unchanged, replacing any value the field held before.
   */
  public static void injectAnaGeneralResolver(NavigationDrawerViewModelFactory instance,
      AnaGeneralResolver anaGeneralResolver) {
    instance.anaGeneralResolver = anaGeneralResolver;
  }

  /**
   * Assigns the IAPEntryPointDataCreator. The IapWrapper and EntryPointManager are set by their
   * own setters, and this one does not read them.
   */
  public static void injectIapEntryPointDataCreator(NavigationDrawerViewModelFactory instance,
      IAPEntryPointDataCreator iapEntryPointDataCreator) {
    instance.iapEntryPointDataCreator = iapEntryPointDataCreator;
  }

  public static void injectOneInboxRepository(NavigationDrawerViewModelFactory instance,
      OneInboxRepository oneInboxRepository) {
    instance.oneInboxRepository = oneInboxRepository;
  }

  public static void injectSmartInboxAccountBrandMatcher(NavigationDrawerViewModelFactory instance,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    instance.smartInboxAccountBrandMatcher = smartInboxAccountBrandMatcher;
  }

  /**
   * Stores the UpsellFeature object as the provider returned it. Whether it is a shared or a new
   * instance depends on the binding behind upsellFeatureProvider.
   */
  public static void injectUpsellFeature(NavigationDrawerViewModelFactory instance,
      UpsellFeature upsellFeature) {
    instance.upsellFeature = upsellFeature;
  }

  /**
   * The MediaCode annotation with type NavDrawer marks which String this setter expects, the
   * navigation drawer media code. Without it, the String could not be told apart from other String
   * values in the graph.
   */
  @MediaCode(
      type = MediaCode.Type.NavDrawer
  )
  public static void injectMediaCode(NavigationDrawerViewModelFactory instance, String mediaCode) {
    // Assigns the String as given. An empty or null String is stored unchanged, since nothing here
    // validates it.
    instance.mediaCode = mediaCode;
  }

  /**
   * Assigns the RemoteConfigsRepository, the last of the factory's injected fields.
   */
  public static void injectRemoteConfigsRepository(NavigationDrawerViewModelFactory instance,
      RemoteConfigsRepository remoteConfigsRepository) {
    instance.remoteConfigsRepository = remoteConfigsRepository;
  }
}

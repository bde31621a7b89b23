/*
 * Creates FolderManagementViewModelFactory objects, the type that
 * FolderManagementActivity_MembersInjector places into the activity. The factory needs ten
 * dependencies: a FolderManagementRepo, which FolderManagementRepo_Factory can supply, folder-list
 * persistence, preferences, a mail refresher provider, in-app purchase entry point data,
 * folder-management tracking, an upsell feature, an entry point manager, a feature manager and an
 * AnaGeneralResolver. create stores one provider for each. Each get pulls one value from every
 * provider in a fixed order and hands them to newInstance, which calls the constructor, so every
 * get returns a new factory object.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.utils.FolderListPersister;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderManagementViewModelFactory_Factory
    implements Factory<FolderManagementViewModelFactory> {
  /**
   * The outer get asks this provider again on every call, so whether all view-model factories
   * share one repo depends on how this provider is bound.
   */
  private final Provider<FolderManagementRepo> folderManagementRepoProvider;

  private final Provider<FolderListPersister> folderListPersisterProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Named mailRefresherProvider but typed Provider<MailRefresherProvider>: get on it returns the
   * MailRefresherProvider itself, which is passed on to the constructor as is.
   */
  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<FolderManagementTrackerManager> folderManagementTrackerManagerProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private FolderManagementViewModelFactory_Factory(
      Provider<FolderManagementRepo> folderManagementRepoProvider,
      Provider<FolderListPersister> folderListPersisterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<FolderManagementTrackerManager> folderManagementTrackerManagerProvider,
      Provider<UpsellFeature> upsellFeatureProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider) {
    this.folderManagementRepoProvider = folderManagementRepoProvider;
    this.folderListPersisterProvider = folderListPersisterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.folderManagementTrackerManagerProvider = folderManagementTrackerManagerProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
  }

  @Override
  public FolderManagementViewModelFactory get() {
    // Every provider is asked once per call, in field order. If any of them throws, the exception
    // propagates and no factory is built, even if earlier providers already returned values.
    return newInstance(
        folderManagementRepoProvider.get(),
        folderListPersisterProvider.get(),
        preferencesProvider.get(),
        mailRefresherProvider.get(),
        iapEntryPointDataCreatorProvider.get(),
        folderManagementTrackerManagerProvider.get(),
        upsellFeatureProvider.get(),
        entryPointManagerProvider.get(),
        featureManagerProvider.get(),
        anaGeneralResolverProvider.get());
  }

  public static FolderManagementViewModelFactory_Factory create(
      Provider<FolderManagementRepo> folderManagementRepoProvider,
      Provider<FolderListPersister> folderListPersisterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<FolderManagementTrackerManager> folderManagementTrackerManagerProvider,
      Provider<UpsellFeature> upsellFeatureProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider) {
    // Only the providers are stored here. Nothing is fetched until get is called, so building this
    // object does not create any of the ten dependencies.
    return new FolderManagementViewModelFactory_Factory(
        folderManagementRepoProvider,
        folderListPersisterProvider,
        preferencesProvider,
        mailRefresherProvider,
        iapEntryPointDataCreatorProvider,
        folderManagementTrackerManagerProvider,
        upsellFeatureProvider,
        entryPointManagerProvider,
        featureManagerProvider,
        anaGeneralResolverProvider);
  }

  /**
   * Lets callers build the factory from ready objects without any providers. It only forwards its
   * arguments to the constructor.
   */
  public static FolderManagementViewModelFactory newInstance(
      FolderManagementRepo folderManagementRepo,
      FolderListPersister folderListPersister,
      Preferences preferences,
      MailRefresherProvider mailRefresherProvider,
      IAPEntryPointDataCreator iapEntryPointDataCreator,
      FolderManagementTrackerManager folderManagementTrackerManager,
      UpsellFeature upsellFeature,
      EntryPointManager entryPointManager,
      FeatureManager featureManager,
      AnaGeneralResolver anaGeneralResolver) {
    // The ten arguments all have distinct types, so if the constructor's parameter order changes,
    // this call stops compiling instead of quietly mixing up dependencies.
    return new FolderManagementViewModelFactory(
        folderManagementRepo,
        folderListPersister,
        preferences,
        mailRefresherProvider,
        iapEntryPointDataCreator,
        folderManagementTrackerManager,
        upsellFeature,
        entryPointManager,
        featureManager,
        anaGeneralResolver);
  }
}

/*
 * Supplies AccountSettingsViewModelFactory objects from seventeen dependency providers. create
 * stores the providers in a private instance. Each get() call pulls one value from every provider,
 * in the fixed order of the constructor parameters, and hands them to newInstance, which calls the
 * AccountSettingsViewModelFactory constructor by position. The class keeps no state besides its
 * final provider references and caches nothing, so every get() returns a new factory object, and
 * the sharing of dependencies is up to the providers. Adding, removing or reordering a dependency
 * means changing the fields, the constructor, create, get and newInstance together.
 */
package com.meltarix.portal.ui.preferences.viewmodel;

import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider;
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every dependency type in this class is distinct, so an argument passed in the wrong position
 * fails to compile rather than wiring the wrong object.
 */
public final class AccountSettingsViewModelFactory_Factory implements Factory<AccountSettingsViewModelFactory> {
  /**
   * The first of seventeen provider fields. All of them are final and set only in the private
   * constructor.
   */
  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IdentityRepo> identityRepoProvider;

  private final Provider<CrashManager> crashManagerProvider;

  /**
   * This field drops the usual Provider suffix because its type name already ends in Provider: it
   * holds a Provider<AccountDeletionOttJumpResultProvider>, not the result provider itself.
   */
  private final Provider<AccountDeletionOttJumpResultProvider> accountDeletionOttJumpResultProvider;

  /**
   * The same naming applies here: the field is a Provider wrapping an
   * AccountPermissionOttJumpResultProvider.
   */
  private final Provider<AccountPermissionOttJumpResultProvider> accountPermissionOttJumpResultProvider;

  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  /**
   * The field name matches the type name, but it still holds a Provider of
   * OneInboxSupportProvider, so calling get() on it is needed to reach the support provider.
   */
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Last in every parameter list and argument list in this class, which keeps the positional order
   * the same everywhere.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so instances come only from create. The parameter order here defines the order used
   * by get and newInstance.
   */
  private AccountSettingsViewModelFactory_Factory(
      Provider<AccountRemover> accountRemoverProvider, Provider<Tracker> trackerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<IapWrapper> iapWrapperProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IdentityRepo> identityRepoProvider, Provider<CrashManager> crashManagerProvider,
      Provider<AccountDeletionOttJumpResultProvider> accountDeletionOttJumpResultProvider,
      Provider<AccountPermissionOttJumpResultProvider> accountPermissionOttJumpResultProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<UpsellFeature> upsellFeatureProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // The providers are stored without null checks, so a null provider surfaces only when get()
    // calls it.
    this.accountRemoverProvider = accountRemoverProvider;
    this.trackerProvider = trackerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.iapWrapperProvider = iapWrapperProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.accountDeletionOttJumpResultProvider = accountDeletionOttJumpResultProvider;
    this.accountPermissionOttJumpResultProvider = accountPermissionOttJumpResultProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.mailCategoryNotificationConfigProvider = mailCategoryNotificationConfigProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public AccountSettingsViewModelFactory get() {
    // Calls each of the seventeen providers exactly once per invocation. Java evaluates arguments
    // left to right, so if, for example, identityRepoProvider throws, crashManagerProvider and
    // every provider after it are never called and no factory is returned.
    return newInstance(accountRemoverProvider.get(), trackerProvider.get(), payMailManagerProvider.get(), iapWrapperProvider.get(), entryPointManagerProvider.get(), featureManagerProvider.get(), identityRepoProvider.get(), crashManagerProvider.get(), accountDeletionOttJumpResultProvider.get(), accountPermissionOttJumpResultProvider.get(), alertCenterRepositoryProvider.get(), mailCategoryNotificationConfigProvider.get(), anaGeneralResolverProvider.get(), iapEntryPointDataCreatorProvider.get(), oneInboxSupportProvider.get(), upsellFeatureProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  /**
   * The only public way to build this class. It does no work beyond passing the providers to the
   * private constructor.
   */
  public static AccountSettingsViewModelFactory_Factory create(
      Provider<AccountRemover> accountRemoverProvider, Provider<Tracker> trackerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<IapWrapper> iapWrapperProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IdentityRepo> identityRepoProvider, Provider<CrashManager> crashManagerProvider,
      Provider<AccountDeletionOttJumpResultProvider> accountDeletionOttJumpResultProvider,
      Provider<AccountPermissionOttJumpResultProvider> accountPermissionOttJumpResultProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<UpsellFeature> upsellFeatureProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    // Forwards the providers in exactly the order of the constructor parameters.
    return new AccountSettingsViewModelFactory_Factory(accountRemoverProvider, trackerProvider, payMailManagerProvider, iapWrapperProvider, entryPointManagerProvider, featureManagerProvider, identityRepoProvider, crashManagerProvider, accountDeletionOttJumpResultProvider, accountPermissionOttJumpResultProvider, alertCenterRepositoryProvider, mailCategoryNotificationConfigProvider, anaGeneralResolverProvider, iapEntryPointDataCreatorProvider, oneInboxSupportProvider, upsellFeatureProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build the factory without going through
   * providers. It is also the single place where the constructor is called, so get() and direct
   * callers build the factory the same way.
   */
  public static AccountSettingsViewModelFactory newInstance(AccountRemover accountRemover,
      Tracker tracker, PayMailManager payMailManager, IapWrapper iapWrapper,
      EntryPointManager entryPointManager, FeatureManager featureManager,
      IdentityRepo identityRepo, CrashManager crashManager,
      AccountDeletionOttJumpResultProvider accountDeletionOttJumpResultProvider,
      AccountPermissionOttJumpResultProvider accountPermissionOttJumpResultProvider,
      AlertCenterRepository alertCenterRepository,
      MailCategoryNotificationConfig mailCategoryNotificationConfig,
      AnaGeneralResolver anaGeneralResolver,
      IAPEntryPointDataCreator iapEntryPointDataCreator,
      OneInboxSupportProvider oneInboxSupportProvider, UpsellFeature upsellFeature,
      RemoteConfigsRepository remoteConfigsRepository) {
    // Passes all seventeen values by position. Any change to the AccountSettingsViewModelFactory
    // constructor's parameters must be mirrored here and in the rest of this class.
    return new AccountSettingsViewModelFactory(accountRemover, tracker, payMailManager, iapWrapper, entryPointManager, featureManager, identityRepo, crashManager, accountDeletionOttJumpResultProvider, accountPermissionOttJumpResultProvider, alertCenterRepository, mailCategoryNotificationConfig, anaGeneralResolver, iapEntryPointDataCreator, oneInboxSupportProvider, upsellFeature, remoteConfigsRepository);
  }
}

/*
 * Supplies HostActivityViewModelFactory objects through Dagger's Factory interface. create stores
 * ten providers, one for each constructor dependency. get resolves nine of them right away and
 * passes them, in constructor order, to newInstance, which calls the constructor. The Preferences
 * provider is handled differently: it is wrapped with DoubleCheck.lazy, so no Preferences instance
 * is requested until the built object first calls get on its Lazy, and later calls return that
 * same instance. newInstance can also be called directly with dependencies that are already
 * resolved.
 */
package com.meltarix.portal.ui.hostactivity;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty, which marks the factory as unscoped and its dependencies as
 * unqualified, so every get call yields a new object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HostActivityViewModelFactory_Factory implements Factory<HostActivityViewModelFactory> {
  // Each provider field is final and is set once by the private constructor; none is read until
  // get runs, so creating the factory does not create any dependency.
  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider;

  private final Provider<MailQuotaHelper> mailQuotaHelperProvider;

  // This provider is never called by the factory itself; get hands it to DoubleCheck.lazy, and
  // resolution is left to whoever holds the resulting Lazy.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetObligationFromAllSourcesUseCase> getObligationFromAllSourcesUseCaseProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<ConsentStorage> consentStorageProvider;

  // Private, so instances come only from create; the arguments are stored as given and later feed
  // the newInstance parameters in the same order.
  private HostActivityViewModelFactory_Factory(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider,
      Provider<MailQuotaHelper> mailQuotaHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<GetObligationFromAllSourcesUseCase> getObligationFromAllSourcesUseCaseProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<ConsentStorage> consentStorageProvider) {
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.attentionMessageSharedPreferencesProvider = attentionMessageSharedPreferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mailSendingEventDispatcherProvider = mailSendingEventDispatcherProvider;
    this.mailQuotaHelperProvider = mailQuotaHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.getObligationFromAllSourcesUseCaseProvider = getObligationFromAllSourcesUseCaseProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.consentStorageProvider = consentStorageProvider;
  }

  @Override
  public HostActivityViewModelFactory get() {
    // Arguments are evaluated left to right before newInstance runs, so if any eager provider
    // throws, the exception propagates and no object is built. Every call also creates a new Lazy
    // around the Preferences provider, so objects from two get calls never share one Lazy.
    return newInstance(smartInboxPermissionStoreProvider.get(), attentionMessageSharedPreferencesProvider.get(), featureManagerProvider.get(), mailSendingEventDispatcherProvider.get(), mailQuotaHelperProvider.get(), DoubleCheck.lazy(preferencesProvider), getObligationFromAllSourcesUseCaseProvider.get(), crashManagerProvider.get(), alertCenterRepositoryProvider.get(), consentStorageProvider.get());
  }

  // Static way to build the factory; it only stores the providers and resolves none of them.
  public static HostActivityViewModelFactory_Factory create(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailSendingEventDispatcher> mailSendingEventDispatcherProvider,
      Provider<MailQuotaHelper> mailQuotaHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<GetObligationFromAllSourcesUseCase> getObligationFromAllSourcesUseCaseProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<ConsentStorage> consentStorageProvider) {
    return new HostActivityViewModelFactory_Factory(smartInboxPermissionStoreProvider, attentionMessageSharedPreferencesProvider, featureManagerProvider, mailSendingEventDispatcherProvider, mailQuotaHelperProvider, preferencesProvider, getObligationFromAllSourcesUseCaseProvider, crashManagerProvider, alertCenterRepositoryProvider, consentStorageProvider);
  }

  // Preferences arrives as a Lazy rather than a plain value, so a caller that skips get must
  // supply its own Lazy; the other nine values go to the constructor unchanged.
  public static HostActivityViewModelFactory newInstance(
      SmartInboxPermissionStore smartInboxPermissionStore,
      AttentionMessageSharedPreferences attentionMessageSharedPreferences,
      FeatureManager featureManager, MailSendingEventDispatcher mailSendingEventDispatcher,
      MailQuotaHelper mailQuotaHelper, Lazy<Preferences> preferences,
      GetObligationFromAllSourcesUseCase getObligationFromAllSourcesUseCase,
      CrashManager crashManager, AlertCenterRepository alertCenterRepository,
      ConsentStorage consentStorage) {
    return new HostActivityViewModelFactory(smartInboxPermissionStore, attentionMessageSharedPreferences, featureManager, mailSendingEventDispatcher, mailQuotaHelper, preferences, getObligationFromAllSourcesUseCase, crashManager, alertCenterRepository, consentStorage);
  }
}

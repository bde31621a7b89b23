/*
 * Builds MailLoginWizardStepFactory objects for Dagger by keeping one Provider for each of the
 * nine values its constructor takes. create captures the providers. Each later get() call asks
 * every provider for a value and passes the nine results to newInstance, which calls the
 * constructor with them in the same order. Nothing built is kept here, so each get() returns a new
 * MailLoginWizardStepFactory. The only state shared between calls is the set of providers captured
 * at creation.
 */
package com.meltarix.portal.modules;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.login.onboarding.MailWizardStepProvider;
import com.meltarix.portal.android.mail.login.onboarding.OnboardingFlavorManager;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CalDavConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CardDavConfigBlock;
import com.meltarix.portal.authentication.login.SyncContactsUseCase;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ScopeMetadata is given no scope name, so this class ties the built object to no scope and only
 * controls how each instance is assembled.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailLoginWizardStepFactory_Factory implements Factory<MailLoginWizardStepFactory> {
  /**
   * Providers are stored rather than resolved values, so no dependency is looked up until get()
   * runs. All nine fields are final and are assigned once in the constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CardDavConfigBlock> cardDavConfigBlockProvider;

  private final Provider<CalDavConfigBlock> calDavConfigBlockProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<MailWizardStepProvider> mailWizardStepProvider;

  private final Provider<SyncContactsUseCase> syncContactsUseCaseProvider;

  private final Provider<NewsPreferenceManager> newsPreferenceManagerProvider;

  private final Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider;

  /**
   * This constructor is private, so instances come only through create. It only stores references
   * and calls no provider, which keeps building the factory cheap and free of side effects.
   */
  private MailLoginWizardStepFactory_Factory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CardDavConfigBlock> cardDavConfigBlockProvider,
      Provider<CalDavConfigBlock> calDavConfigBlockProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<MailWizardStepProvider> mailWizardStepProvider,
      Provider<SyncContactsUseCase> syncContactsUseCaseProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerProvider,
      Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardDavConfigBlockProvider = cardDavConfigBlockProvider;
    this.calDavConfigBlockProvider = calDavConfigBlockProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.mailWizardStepProvider = mailWizardStepProvider;
    this.syncContactsUseCaseProvider = syncContactsUseCaseProvider;
    this.newsPreferenceManagerProvider = newsPreferenceManagerProvider;
    this.onboardingFlavorManagerProvider = onboardingFlavorManagerProvider;
  }

  @Override
  public MailLoginWizardStepFactory get() {
    // Each call asks all nine providers for a value, left to right, every time. Whether two calls
    // share a dependency instance therefore depends on how each provider is bound. If any provider
    // throws, construction stops before newInstance runs.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), cardDavConfigBlockProvider.get(), calDavConfigBlockProvider.get(), playStoreAvailabilityHelperProvider.get(), mailWizardStepProvider.get(), syncContactsUseCaseProvider.get(), newsPreferenceManagerProvider.get(), onboardingFlavorManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It does not check them for
   * null, so a null provider only shows up later, when get() calls it.
   */
  public static MailLoginWizardStepFactory_Factory create(
      Provider<Application> applicationProvider, Provider<Preferences> preferencesProvider,
      Provider<CardDavConfigBlock> cardDavConfigBlockProvider,
      Provider<CalDavConfigBlock> calDavConfigBlockProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<MailWizardStepProvider> mailWizardStepProvider,
      Provider<SyncContactsUseCase> syncContactsUseCaseProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerProvider,
      Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider) {
    return new MailLoginWizardStepFactory_Factory(applicationProvider, preferencesProvider, cardDavConfigBlockProvider, calDavConfigBlockProvider, playStoreAvailabilityHelperProvider, mailWizardStepProvider, syncContactsUseCaseProvider, newsPreferenceManagerProvider, onboardingFlavorManagerProvider);
  }

  /**
   * Builds the object directly from values already in hand, without going through any provider.
   * Its parameter order must keep matching the constructor's order, because get() relies on this
   * method to pass each value through unchanged.
   */
  public static MailLoginWizardStepFactory newInstance(Application application,
      Preferences preferences, CardDavConfigBlock cardDavConfigBlock,
      CalDavConfigBlock calDavConfigBlock,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      MailWizardStepProvider mailWizardStepProvider, SyncContactsUseCase syncContactsUseCase,
      NewsPreferenceManager newsPreferenceManager,
      OnboardingFlavorManager onboardingFlavorManager) {
    return new MailLoginWizardStepFactory(application, preferences, cardDavConfigBlock, calDavConfigBlock, playStoreAvailabilityHelper, mailWizardStepProvider, syncContactsUseCase, newsPreferenceManager, onboardingFlavorManager);
  }
}

/*
 * Builds a OneInboxModuleAdapter from Preferences, a MailSettingsRepository, a Tracker and a
 * OneInboxRepository. Three of these are resolved from their providers as soon as get() runs. Only
 * the Tracker is handed over as a Lazy, so it is created only if the adapter actually uses it. The
 * module method combines all four, and a null result is rejected before it leaves the factory.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.repository.MailSettingsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideOneInboxModuleAdapterFactory implements Factory<OneInboxModuleAdapter> {
  private final ApplicationModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Resolving this provider builds a OneInboxRepository, a type that needs several dependencies of
   * its own, on every get() of this factory.
   */
  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private ApplicationModule_ProvideOneInboxModuleAdapterFactory(ApplicationModule module,
      Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<Tracker> trackerProvider, Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.mailSettingsRepositoryProvider = mailSettingsRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
  }

  @Override
  public OneInboxModuleAdapter get() {
    // Arguments are resolved left to right. The Tracker alone goes through DoubleCheck.lazy, which
    // calls its provider at most once and caches the result, so the adapter can be built without
    // creating a tracker. Any exception from the other three providers stops the call before the
    // module runs.
    return provideOneInboxModuleAdapter(module, this.preferencesProvider.get(), this.mailSettingsRepositoryProvider.get(), DoubleCheck.lazy(trackerProvider), this.oneInboxRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideOneInboxModuleAdapterFactory create(
      ApplicationModule module, Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    return new ApplicationModule_ProvideOneInboxModuleAdapterFactory(module, preferencesProvider, mailSettingsRepositoryProvider, trackerProvider, oneInboxRepositoryProvider);
  }

  /**
   * The Tracker parameter is a Lazy. Callers that bypass the factory must wrap their own provider
   * to keep tracker creation deferred.
   */
  public static OneInboxModuleAdapter provideOneInboxModuleAdapter(ApplicationModule instance,
      Preferences preferences, MailSettingsRepository mailSettingsRepository, Lazy<Tracker> tracker,
      OneInboxRepository oneInboxRepository) {
    // A null adapter from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOneInboxModuleAdapter(preferences, mailSettingsRepository, tracker, oneInboxRepository));
  }
}

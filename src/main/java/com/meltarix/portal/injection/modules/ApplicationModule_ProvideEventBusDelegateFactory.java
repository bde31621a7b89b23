/*
 * Builds an EventBusDelegate on demand: get() takes a LogoutEventManager and a Preferences from
 * the two stored providers and passes them, with the module, to the static
 * provideEventBusDelegate, which calls the module method and rejects a null result. The empty
 * ScopeMetadata records no scope, and the class keeps no result, so every get() call asks both
 * providers and the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideEventBusDelegateFactory implements Factory<EventBusDelegate> {
  private final ApplicationModule module;

  private final Provider<LogoutEventManager> logoutEventManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private ApplicationModule_ProvideEventBusDelegateFactory(
      ApplicationModule module,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.logoutEventManagerProvider = logoutEventManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EventBusDelegate get() {
    // The logout manager provider is asked first, then the preferences provider, on every call;
    // their results go straight to the module with no null check of their own.
    return provideEventBusDelegate(
        module, logoutEventManagerProvider.get(), preferencesProvider.get());
  }

  public static ApplicationModule_ProvideEventBusDelegateFactory create(
      ApplicationModule module,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideEventBusDelegateFactory(
        module, logoutEventManagerProvider, preferencesProvider);
  }

  /** Proxies {@link ApplicationModule#provideEventBusDelegate(LogoutEventManager, Preferences)}. */
  public static EventBusDelegate provideEventBusDelegate(
      ApplicationModule instance,
      LogoutEventManager logoutEventManager,
      Preferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // caller never receives a null delegate from here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEventBusDelegate(logoutEventManager, preferences));
  }
}

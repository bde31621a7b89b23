/*
 * Produces a LoadedPibaProvider from the module using a TimeRetriever. The time source comes from
 * a Provider that is read inside get(), so the factory can be created before a TimeRetriever is
 * resolved, and each call receives whatever the provider returns at that moment.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only; no instance is kept here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideLoadedPibaProviderFactory implements Factory<LoadedPibaProvider> {
  private final MailListInjectionModule module;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private MailListInjectionModule_ProvideLoadedPibaProviderFactory(
      MailListInjectionModule module, Provider<TimeRetriever> timeRetrieverProvider) {
    this.module = module;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public LoadedPibaProvider get() {
    return provideLoadedPibaProvider(module, timeRetrieverProvider.get());
  }

  public static MailListInjectionModule_ProvideLoadedPibaProviderFactory create(
      MailListInjectionModule module, Provider<TimeRetriever> timeRetrieverProvider) {
    return new MailListInjectionModule_ProvideLoadedPibaProviderFactory(module, timeRetrieverProvider);
  }

  public static LoadedPibaProvider provideLoadedPibaProvider(MailListInjectionModule instance,
      TimeRetriever timeRetriever) {
    // The module's result must not be null; a null is rejected with a NullPointerException rather
    // than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadedPibaProvider(timeRetriever));
  }
}

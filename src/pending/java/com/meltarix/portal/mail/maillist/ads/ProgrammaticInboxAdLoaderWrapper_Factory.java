/*
 * Builds the programmatic inbox ad loader wrapper from four providers: the mail list module
 * adapter, the inbox ad loader, a background coroutine dispatcher and the feature manager module
 * adapter. get resolves them and passes the values through newInstance to the wrapper's
 * constructor. The loader provider it takes can be the loader factory above, so resolving it may
 * in turn resolve that factory's eleven providers.
 */
package com.meltarix.portal.mail.maillist.ads;

import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Unlike the two factories above, the scope marker here names Singleton. get still constructs a
 * new wrapper on each call, so single-instance behaviour has to come from the code that holds this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgrammaticInboxAdLoaderWrapper_Factory implements Factory<ProgrammaticInboxAdLoaderWrapper> {
  private final Provider<MailListModuleAdapter> moduleAdapterProvider;

  private final Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private ProgrammaticInboxAdLoaderWrapper_Factory(
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.googleInboxAdLoaderProvider = googleInboxAdLoaderProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
  }

  @Override
  public ProgrammaticInboxAdLoaderWrapper get() {
    // Every call resolves all four providers in constructor order, so the loader is resolved
    // second, after the module adapter, and a new wrapper is built.
    return newInstance(moduleAdapterProvider.get(), googleInboxAdLoaderProvider.get(), backgroundDispatcherProvider.get(), featureManagerModuleAdapterProvider.get());
  }

  public static ProgrammaticInboxAdLoaderWrapper_Factory create(
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider) {
    // Stores the four providers without resolving any of them.
    return new ProgrammaticInboxAdLoaderWrapper_Factory(moduleAdapterProvider, googleInboxAdLoaderProvider, backgroundDispatcherProvider, featureManagerModuleAdapterProvider);
  }

  // Bypasses the providers and takes ready values in the constructor's order.
  public static ProgrammaticInboxAdLoaderWrapper newInstance(
      MailListModuleAdapter moduleAdapter, GoogleInboxAdLoader googleInboxAdLoader,
      CoroutineDispatcher backgroundDispatcher,
      FeatureManagerModuleAdapter featureManagerModuleAdapter) {
    return new ProgrammaticInboxAdLoaderWrapper(moduleAdapter, googleInboxAdLoader, backgroundDispatcher, featureManagerModuleAdapter);
  }
}

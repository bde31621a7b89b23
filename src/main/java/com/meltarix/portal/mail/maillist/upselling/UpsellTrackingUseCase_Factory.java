/*
 * Builds an UpsellTrackingUseCase from feature-manager and mail-list adapters plus a background
 * CoroutineDispatcher. It takes the same adapter and dispatcher types as
 * SwipeToUpsellHelper_Factory, without the swipe preference provider, so both factories can be
 * handed the same provider objects. The factory stores providers only; get() resolves them and
 * creates a new use case on every call.
 */
package com.meltarix.portal.mail.maillist.upselling;

import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpsellTrackingUseCase_Factory implements Factory<UpsellTrackingUseCase> {
  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  // Whatever CoroutineDispatcher this provider returns is passed straight through; the factory
  // does not choose one itself.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private UpsellTrackingUseCase_Factory(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public UpsellTrackingUseCase get() {
    // Providers are read left to right at call time, so any change in what they return shows up in
    // the next use case built.
    return newInstance(featureManagerModuleAdapterProvider.get(), mailListModuleAdapterProvider.get(), backgroundDispatcherProvider.get());
  }

  public static UpsellTrackingUseCase_Factory create(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new UpsellTrackingUseCase_Factory(featureManagerModuleAdapterProvider, mailListModuleAdapterProvider, backgroundDispatcherProvider);
  }

  public static UpsellTrackingUseCase newInstance(
      FeatureManagerModuleAdapter featureManagerModuleAdapter,
      MailListModuleAdapter mailListModuleAdapter, CoroutineDispatcher backgroundDispatcher) {
    return new UpsellTrackingUseCase(featureManagerModuleAdapter, mailListModuleAdapter, backgroundDispatcher);
  }
}

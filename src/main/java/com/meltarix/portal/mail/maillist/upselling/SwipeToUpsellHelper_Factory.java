/*
 * Assembles a SwipeToUpsellHelper from feature-manager and mail-list adapters, a
 * SwipeToUpsellPreferenceProvider and a background CoroutineDispatcher. The factory only stores
 * the four providers and resolves nothing up front. Each get() pulls one value from every
 * provider, hands them to newInstance and returns a new helper.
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
public final class SwipeToUpsellHelper_Factory implements Factory<SwipeToUpsellHelper> {
  // The four provider fields are set once in the constructor and never reassigned, so a given
  // factory always draws from the same sources.
  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<SwipeToUpsellPreferenceProvider> swipeToUpsellPreferenceProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private SwipeToUpsellHelper_Factory(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<SwipeToUpsellPreferenceProvider> swipeToUpsellPreferenceProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.swipeToUpsellPreferenceProvider = swipeToUpsellPreferenceProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public SwipeToUpsellHelper get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order; if
    // one throws, the later ones are not called and no helper is built.
    return newInstance(featureManagerModuleAdapterProvider.get(), mailListModuleAdapterProvider.get(), swipeToUpsellPreferenceProvider.get(), backgroundDispatcherProvider.get());
  }

  public static SwipeToUpsellHelper_Factory create(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<SwipeToUpsellPreferenceProvider> swipeToUpsellPreferenceProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new SwipeToUpsellHelper_Factory(featureManagerModuleAdapterProvider, mailListModuleAdapterProvider, swipeToUpsellPreferenceProvider, backgroundDispatcherProvider);
  }

  // Each parameter has its own type, so passing them in the wrong order fails to compile instead
  // of silently mixing up dependencies.
  public static SwipeToUpsellHelper newInstance(
      FeatureManagerModuleAdapter featureManagerModuleAdapter,
      MailListModuleAdapter mailListModuleAdapter, SwipeToUpsellPreferenceProvider swipeToUpsellPreferenceProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new SwipeToUpsellHelper(featureManagerModuleAdapter, mailListModuleAdapter, swipeToUpsellPreferenceProvider, backgroundDispatcher);
  }
}

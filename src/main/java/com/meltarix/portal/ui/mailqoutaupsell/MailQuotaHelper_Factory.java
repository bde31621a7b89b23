/*
 * Builds MailQuotaHelper instances by keeping one Provider for each of its eight dependencies and
 * resolving them together on demand. create stores the providers in a new factory. get pulls a
 * value from every provider in constructor order and passes them to newInstance, which calls the
 * MailQuotaHelper constructor directly. Two of the dependency types, the upsell preferences and
 * the notification builder, have their own factories in this package.
 */
package com.meltarix.portal.ui.mailqoutaupsell;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailQuotaHelper_Factory implements Factory<MailQuotaHelper> {
  // Held as providers rather than values, so nothing is resolved until get runs; the fields are
  // final and never null-checked.
  private final Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider;

  private final Provider<MailQuotaNotificationBuilder> quotaNotificationBuilderProvider;

  // Expects a CoroutineDispatcher, a narrower type than the CoroutineContext that the mail list
  // executor factory takes for its I/O context.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  // Reachable only through create; a null provider is stored silently and surfaces as a
  // NullPointerException on the first get.
  private MailQuotaHelper_Factory(
      Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider,
      Provider<MailQuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<IapWrapper> iapWrapperProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.mailQuotaUpsellPreferencesProvider = mailQuotaUpsellPreferencesProvider;
    this.quotaNotificationBuilderProvider = quotaNotificationBuilderProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.iapWrapperProvider = iapWrapperProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  // Resolves all eight providers on every call, left to right, so a provider that throws stops the
  // build and leaves the later providers untouched.
  @Override
  public MailQuotaHelper get() {
    return newInstance(mailQuotaUpsellPreferencesProvider.get(), quotaNotificationBuilderProvider.get(), backgroundDispatcherProvider.get(), iapWrapperProvider.get(), entryPointManagerProvider.get(), payMailManagerProvider.get(), featureManagerProvider.get(), upsellFeatureProvider.get());
  }

  public static MailQuotaHelper_Factory create(
      Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider,
      Provider<MailQuotaNotificationBuilder> quotaNotificationBuilderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<IapWrapper> iapWrapperProvider, Provider<EntryPointManager> entryPointManagerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new MailQuotaHelper_Factory(mailQuotaUpsellPreferencesProvider, quotaNotificationBuilderProvider, backgroundDispatcherProvider, iapWrapperProvider, entryPointManagerProvider, payMailManagerProvider, featureManagerProvider, upsellFeatureProvider);
  }

  // Lets callers that already hold the dependencies build a helper without providers; the
  // parameters are positional and must stay aligned with the MailQuotaHelper constructor.
  public static MailQuotaHelper newInstance(
      MailQuotaUpsellPreferences mailQuotaUpsellPreferences,
      MailQuotaNotificationBuilder quotaNotificationBuilder,
      CoroutineDispatcher backgroundDispatcher, IapWrapper iapWrapper,
      EntryPointManager entryPointManager, PayMailManager payMailManager,
      FeatureManager featureManager, UpsellFeature upsellFeature) {
    return new MailQuotaHelper(mailQuotaUpsellPreferences, quotaNotificationBuilder, backgroundDispatcher, iapWrapper, entryPointManager, payMailManager, featureManager, upsellFeature);
  }
}

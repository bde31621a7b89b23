/*
 * Dagger factory for CocosCommandProvider that holds ten providers, one for each constructor
 * dependency. create stores them without resolving anything; each get resolves all ten and passes
 * them through newInstance to the constructor in declaration order. No instance is kept in the
 * factory, so every get yields a new CocosCommandProvider, while whether its dependencies are
 * shared depends on the providers passed to create.
 */
package com.meltarix.portal.commands;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosConfigHandler;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class CocosCommandProvider_Factory implements Factory<CocosCommandProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<CocosConfigHandler> cocosConfigHandlerProvider;

  /**
   * Provider for the onboarding wizard handler, whose result ends up only in the onboarding
   * download command.
   */
  private final Provider<CocosOnboardingWizardConfigHandler>
      cocosOnboardingWizardConfigHandlerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Provider for the push subscription worker enqueuer, which CocosCommandProvider passes only to
   * the general config command.
   */
  private final Provider<NewsPushSubscriptionUpdateWorker.Enqueuer>
      newsPushSubscriptionUpdateWorkerEnqueuerProvider;

  private CocosCommandProvider_Factory(
      Provider<Context> contextProvider,
      Provider<CocosConfigHandler> cocosConfigHandlerProvider,
      Provider<CocosOnboardingWizardConfigHandler> cocosOnboardingWizardConfigHandlerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NewsPushSubscriptionUpdateWorker.Enqueuer>
          newsPushSubscriptionUpdateWorkerEnqueuerProvider) {
    this.contextProvider = contextProvider;
    this.cocosConfigHandlerProvider = cocosConfigHandlerProvider;
    this.cocosOnboardingWizardConfigHandlerProvider = cocosOnboardingWizardConfigHandlerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.newsPushSubscriptionUpdateWorkerEnqueuerProvider =
        newsPushSubscriptionUpdateWorkerEnqueuerProvider;
  }

  @Override
  public CocosCommandProvider get() {
    // Argument order must follow the constructor exactly; Context and CocosConfigHandler come
    // first, then the onboarding handler, pay mail manager, preferences, version and bucket
    // providers, monitoring proxy, HTTP client and enqueuer.
    return newInstance(
        contextProvider.get(),
        cocosConfigHandlerProvider.get(),
        cocosOnboardingWizardConfigHandlerProvider.get(),
        payMailManagerProvider.get(),
        preferencesProvider.get(),
        versionCodeProvider.get(),
        cocosBucketProvider.get(),
        mailAppMonProxyProvider.get(),
        okHttpClientProvider.get(),
        newsPushSubscriptionUpdateWorkerEnqueuerProvider.get());
  }

  /**
   * Only stores the providers, so a binding that cannot be satisfied fails when get is first
   * called, not here.
   */
  public static CocosCommandProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<CocosConfigHandler> cocosConfigHandlerProvider,
      Provider<CocosOnboardingWizardConfigHandler> cocosOnboardingWizardConfigHandlerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NewsPushSubscriptionUpdateWorker.Enqueuer>
          newsPushSubscriptionUpdateWorkerEnqueuerProvider) {
    return new CocosCommandProvider_Factory(
        contextProvider,
        cocosConfigHandlerProvider,
        cocosOnboardingWizardConfigHandlerProvider,
        payMailManagerProvider,
        preferencesProvider,
        versionCodeProvider,
        cocosBucketProvider,
        mailAppMonProxyProvider,
        okHttpClientProvider,
        newsPushSubscriptionUpdateWorkerEnqueuerProvider);
  }

  /**
   * Builds the command provider straight from resolved values, skipping the providers; the caller
   * chooses which OkHttpClient to pass, as no qualifier is checked here.
   */
  public static CocosCommandProvider newInstance(
      Context context,
      CocosConfigHandler cocosConfigHandler,
      CocosOnboardingWizardConfigHandler cocosOnboardingWizardConfigHandler,
      PayMailManager payMailManager,
      Preferences preferences,
      VersionCodeProvider versionCodeProvider,
      CocosBucketProvider cocosBucketProvider,
      MailAppMonProxy mailAppMonProxy,
      OkHttpClient okHttpClient,
      NewsPushSubscriptionUpdateWorker.Enqueuer newsPushSubscriptionUpdateWorkerEnqueuer) {
    return new CocosCommandProvider(
        context,
        cocosConfigHandler,
        cocosOnboardingWizardConfigHandler,
        payMailManager,
        preferences,
        versionCodeProvider,
        cocosBucketProvider,
        mailAppMonProxy,
        okHttpClient,
        newsPushSubscriptionUpdateWorkerEnqueuer);
  }
}

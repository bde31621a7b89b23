/*
 * Supplies UppNativeViewModelFactory instances to Dagger by gathering seven collaborators from
 * providers: feature config, config manager, content requester, two parsers, error manager and
 * account manager. create() stores the providers, get() resolves each one at call time, and
 * newInstance passes the values positionally to the constructor. The order in get(), create() and
 * newInstance follows the constructor's parameter order.
 */
package com.meltarix.portal.android.mail.uppnative.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;
import com.meltarix.portal.android.mail.uppnative.orchestrator.CanvasEventParser;
import com.meltarix.portal.android.mail.uppnative.orchestrator.ContentRequester;
import com.meltarix.portal.android.mail.uppnative.orchestrator.ReceivedContentParser;
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UppNativeViewModelFactory_Factory
    implements Factory<UppNativeViewModelFactory> {
  /**
   * Each field holds a provider rather than a value, so nothing is built when the factory is
   * created; resolution waits until get().
   */
  private final Provider<UppNativeFeatureConfig> featureConfigProvider;

  private final Provider<UppNativeConfigManager> uppNativeConfigManagerProvider;

  private final Provider<ContentRequester> contentRequesterProvider;

  private final Provider<ReceivedContentParser> receivedContentParserProvider;

  private final Provider<CanvasEventParser> canvasEventParserProvider;

  private final Provider<UppNativeErrorManager> uppNativeErrorManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private UppNativeViewModelFactory_Factory(
      Provider<UppNativeFeatureConfig> featureConfigProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<ContentRequester> contentRequesterProvider,
      Provider<ReceivedContentParser> receivedContentParserProvider,
      Provider<CanvasEventParser> canvasEventParserProvider,
      Provider<UppNativeErrorManager> uppNativeErrorManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.uppNativeConfigManagerProvider = uppNativeConfigManagerProvider;
    this.contentRequesterProvider = contentRequesterProvider;
    this.receivedContentParserProvider = receivedContentParserProvider;
    this.canvasEventParserProvider = canvasEventParserProvider;
    this.uppNativeErrorManagerProvider = uppNativeErrorManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Resolves all seven providers in the listed order on every call and builds a new
   * UppNativeViewModelFactory each time. An exception from any provider aborts construction before
   * the constructor runs.
   */
  @Override
  public UppNativeViewModelFactory get() {
    return newInstance(
        featureConfigProvider.get(),
        uppNativeConfigManagerProvider.get(),
        contentRequesterProvider.get(),
        receivedContentParserProvider.get(),
        canvasEventParserProvider.get(),
        uppNativeErrorManagerProvider.get(),
        accountManagerProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private. It performs no
   * null checks on the providers, so a null provider surfaces only when get() first dereferences
   * it.
   */
  public static UppNativeViewModelFactory_Factory create(
      Provider<UppNativeFeatureConfig> featureConfigProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<ContentRequester> contentRequesterProvider,
      Provider<ReceivedContentParser> receivedContentParserProvider,
      Provider<CanvasEventParser> canvasEventParserProvider,
      Provider<UppNativeErrorManager> uppNativeErrorManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new UppNativeViewModelFactory_Factory(
        featureConfigProvider,
        uppNativeConfigManagerProvider,
        contentRequesterProvider,
        receivedContentParserProvider,
        canvasEventParserProvider,
        uppNativeErrorManagerProvider,
        accountManagerProvider);
  }

  /**
   * Lets a caller that already holds the seven dependencies build the view-model factory directly,
   * skipping providers. Arguments reach the constructor in the order they are received.
   */
  public static UppNativeViewModelFactory newInstance(
      UppNativeFeatureConfig featureConfig,
      UppNativeConfigManager uppNativeConfigManager,
      ContentRequester contentRequester,
      ReceivedContentParser receivedContentParser,
      CanvasEventParser canvasEventParser,
      UppNativeErrorManager uppNativeErrorManager,
      AccountManager accountManager) {
    return new UppNativeViewModelFactory(
        featureConfig,
        uppNativeConfigManager,
        contentRequester,
        receivedContentParser,
        canvasEventParser,
        uppNativeErrorManager,
        accountManager);
  }
}

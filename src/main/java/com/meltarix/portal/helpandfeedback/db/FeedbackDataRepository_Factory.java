/*
 * Builds FeedbackDataRepository objects for Dagger from six dependency providers. create stores
 * the providers in a factory. get resolves each provider and passes the results to newInstance,
 * which calls the repository constructor directly. The factory keeps no repository of its own, so
 * every get call constructs a new one; any sharing has to come from how the factory is wrapped
 * elsewhere.
 */
package com.meltarix.portal.helpandfeedback.db;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackDataRepository_Factory implements Factory<FeedbackDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so create is the only way to obtain a factory. The providers are stored unresolved,
   * so no dependency is built until get runs.
   */
  private FeedbackDataRepository_Factory(Provider<Context> contextProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public FeedbackDataRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order on every call. If a provider throws, the providers after it are
    // not queried and no repository is created.
    return newInstance(contextProvider.get(), payMailManagerProvider.get(), helpAndFeedbackConfigProvider.get(), featureManagerProvider.get(), entryPointManagerProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static FeedbackDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new FeedbackDataRepository_Factory(contextProvider, payMailManagerProvider, helpAndFeedbackConfigProvider, featureManagerProvider, entryPointManagerProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Lets code that already holds all six dependencies build a repository without any providers.
   * Values are passed through as given, with no null checks.
   */
  public static FeedbackDataRepository newInstance(Context context,
      PayMailManager payMailManager, HelpAndFeedbackConfig helpAndFeedbackConfig,
      FeatureManager featureManager, EntryPointManager entryPointManager,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new FeedbackDataRepository(context, payMailManager, helpAndFeedbackConfig, featureManager, entryPointManager, remoteConfigsRepository);
  }
}

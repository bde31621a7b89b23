/*
 * Supplies the five injected fields of NewsPushHandler. The injector keeps one provider per
 * dependency. injectMembers asks each provider for a value and assigns them in a fixed order, and
 * each static inject method does a single field assignment for callers that already hold the
 * value. Values are fetched at injection time and not kept, so whether repeated injectMembers
 * calls get the same instances depends on the providers.
 */
package com.meltarix.portal.news.push;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsPushHandler_MembersInjector implements MembersInjector<NewsPushHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  /**
   * Private; instances are obtained through create.
   */
  private NewsPushHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    this.contextProvider = contextProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.newsPushAccountManagerProvider = newsPushAccountManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }

  /**
   * Must complete before NewsPushHandler reads featureManager in its constructor, since the fields
   * stay null until these assignments run.
   */
  public void injectMembers(NewsPushHandler instance) {
    injectContext(instance, contextProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectAndroid15ActivityOptionsProvider(instance, android15ActivityOptionsProvider.get());
  }

  /**
   * Returns a new injector that wraps the given providers; no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<NewsPushHandler> create(Provider<Context> contextProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    return new NewsPushHandler_MembersInjector(contextProvider, rxCommandExecutorProvider, newsPushAccountManagerProvider, featureManagerProvider, android15ActivityOptionsProvider);
  }

  /**
   * These static methods write package-private fields directly without null checks, so a null
   * passed in is stored as is.
   */
  public static void injectContext(NewsPushHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectRxCommandExecutor(NewsPushHandler instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectNewsPushAccountManager(NewsPushHandler instance,
      NewsPushAccountManager newsPushAccountManager) {
    instance.newsPushAccountManager = newsPushAccountManager;
  }

  public static void injectFeatureManager(NewsPushHandler instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAndroid15ActivityOptionsProvider(NewsPushHandler instance,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
    instance.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }
}

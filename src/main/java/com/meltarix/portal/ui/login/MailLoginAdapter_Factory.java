/*
 * Dagger factory that builds a MailLoginAdapter from six dependencies. Generated component code
 * calls create once with one provider per dependency and then calls get whenever an adapter is
 * needed. get resolves every provider in constructor order and hands the values to newInstance,
 * which calls the adapter constructor directly. newInstance can also be called alone to build an
 * adapter from ready values without any providers.
 */
package com.meltarix.portal.ui.login;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.LoginWizardConfigBlock;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailLoginAdapter_Factory implements Factory<MailLoginAdapter> {
  // Providers are stored rather than values, so nothing is resolved until get runs.
  private final Provider<Context> contextProvider;

  private final Provider<CocosCommandProvider> cocosCommandProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  // Private, so instances come only through create, and the parameter order here is the order
  // create forwards them.
  private MailLoginAdapter_Factory(Provider<Context> contextProvider,
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CrashManager> crashManagerProvider, Provider<MailAppMonProxy> appMonProxyProvider) {
    this.contextProvider = contextProvider;
    this.cocosCommandProvider = cocosCommandProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.appMonProxyProvider = appMonProxyProvider;
  }

  @Override
  public MailLoginAdapter get() {
    // Every call resolves all six providers and builds a new adapter; reuse depends on the scope
    // the component wraps around this factory.
    return newInstance(contextProvider.get(), cocosCommandProvider.get(), configUpdaterProvider.get(), backgroundDispatcherProvider.get(), crashManagerProvider.get(), appMonProxyProvider.get());
  }

  // The six arguments line up by position with the constructor, so swapping two providers of
  // different types fails to compile, while providers of the same type would not be caught.
  public static MailLoginAdapter_Factory create(Provider<Context> contextProvider,
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CrashManager> crashManagerProvider, Provider<MailAppMonProxy> appMonProxyProvider) {
    return new MailLoginAdapter_Factory(contextProvider, cocosCommandProvider, configUpdaterProvider, backgroundDispatcherProvider, crashManagerProvider, appMonProxyProvider);
  }

  // The arguments go straight to the MailLoginAdapter constructor in the same order, so any change
  // to that constructor's parameters has to be mirrored here and in get.
  public static MailLoginAdapter newInstance(Context context,
      CocosCommandProvider cocosCommandProvider, ConfigUpdater configUpdater,
      CoroutineDispatcher backgroundDispatcher, CrashManager crashManager,
      MailAppMonProxy appMonProxy) {
    return new MailLoginAdapter(context, cocosCommandProvider, configUpdater, backgroundDispatcher, crashManager, appMonProxy);
  }
}

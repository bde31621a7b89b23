/*
 * Dagger factory for IAPConfigurationProvider that holds providers for the Context, account
 * Preferences, version code provider, pay mail manager and Cocos bucket provider. create stores
 * the five providers without resolving them; each get resolves all five and passes them through
 * newInstance to the constructor in that fixed order. No instance is kept here, so each get yields
 * a new IAPConfigurationProvider.
 */
package com.meltarix.portal.cocosconfig.iap;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IAPConfigurationProvider_Factory implements Factory<IAPConfigurationProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Provider for the app's own Preferences type from the account package, not Android
   * SharedPreferences.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Holds a provider of CocosBucketProvider; the field name omits the usual Provider suffix but is
   * still a provider, resolved on each get.
   */
  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private IAPConfigurationProvider_Factory(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.cocosBucketProvider = cocosBucketProvider;
  }

  @Override
  public IAPConfigurationProvider get() {
    // Argument order here must stay in step with newInstance and the constructor, since several
    // parameters are distinct types only by class and a reorder would fail to compile rather than
    // misassign.
    return newInstance(
        contextProvider.get(),
        preferencesProvider.get(),
        versionCodeProvider.get(),
        payMailManagerProvider.get(),
        cocosBucketProvider.get());
  }

  public static IAPConfigurationProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    return new IAPConfigurationProvider_Factory(
        contextProvider,
        preferencesProvider,
        versionCodeProvider,
        payMailManagerProvider,
        cocosBucketProvider);
  }

  /**
   * Creates the provider directly from resolved dependencies, without going through any Provider.
   */
  public static IAPConfigurationProvider newInstance(
      Context context,
      Preferences preferences,
      VersionCodeProvider versionCodeProvider,
      PayMailManager payMailManager,
      CocosBucketProvider cocosBucketProvider) {
    return new IAPConfigurationProvider(
        context, preferences, versionCodeProvider, payMailManager, cocosBucketProvider);
  }
}

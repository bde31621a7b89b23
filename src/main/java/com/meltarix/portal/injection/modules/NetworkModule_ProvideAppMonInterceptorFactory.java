/*
 * Supplies a Set of OkHttp Interceptors that NetworkModule.provideAppMonInterceptor builds from a
 * MailAppMonProxy and a FeatureManager. create stores the module and both providers. get resolves
 * the proxy first and the feature manager second, then delegates. The static method also accepts
 * ready instances and checks the returned set for null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import okhttp3.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideAppMonInterceptorFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private NetworkModule_ProvideAppMonInterceptorFactory(NetworkModule module,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Both dependencies are resolved eagerly before the module runs, and since the scope is empty
    // each call repeats the resolution and the module call.
    return provideAppMonInterceptor(module, mailAppMonProxyProvider.get(), featureManagerProvider.get());
  }

  public static NetworkModule_ProvideAppMonInterceptorFactory create(NetworkModule module,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new NetworkModule_ProvideAppMonInterceptorFactory(module, mailAppMonProxyProvider, featureManagerProvider);
  }

  public static Set<Interceptor> provideAppMonInterceptor(NetworkModule instance,
      MailAppMonProxy mailAppMonProxy, FeatureManager featureManager) {
    // An empty set passes the check, while a null set throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppMonInterceptor(mailAppMonProxy, featureManager));
  }
}

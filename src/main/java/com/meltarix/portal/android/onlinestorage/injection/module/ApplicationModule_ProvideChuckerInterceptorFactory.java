/*
 * Dagger factory that supplies the ChuckerInterceptor from ApplicationModule. On each get() it
 * first resolves a Context from the injected provider and then passes it to the module method. The
 * factory keeps no instance of its own, so any singleton reuse is the component's job.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideChuckerInterceptorFactory implements Factory<ChuckerInterceptor> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), so the Context binding must be resolvable whenever the interceptor is
   * requested.
   */
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideChuckerInterceptorFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    return provideChuckerInterceptor(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideChuckerInterceptorFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideChuckerInterceptorFactory(module, contextProvider);
  }

  public static ChuckerInterceptor provideChuckerInterceptor(ApplicationModule instance, Context context) {
    // A null from the module fails here with NullPointerException rather than reaching the HTTP
    // client setup.
    return Preconditions.checkNotNullFromProvides(instance.provideChuckerInterceptor(context));
  }
}

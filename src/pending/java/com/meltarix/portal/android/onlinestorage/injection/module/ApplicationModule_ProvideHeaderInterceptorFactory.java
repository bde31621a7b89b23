/*
 * Supplies a RequestsInterceptor from ApplicationModule.provideHeaderInterceptor. On every get
 * call it fetches a Context from its provider and passes it in, and the result is not cached here.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.lib.rest.RequestsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeaderInterceptorFactory implements Factory<RequestsInterceptor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideHeaderInterceptorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestsInterceptor get() {
    // The Context is taken from its provider anew on each call, before the module method runs.
    return proxyProvideHeaderInterceptor(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideHeaderInterceptorFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideHeaderInterceptorFactory(module, contextProvider);
  }

  public static RequestsInterceptor proxyProvideHeaderInterceptor(ApplicationModule instance,
      Context context) {
    // A null interceptor is rejected with a NullPointerException and the given message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

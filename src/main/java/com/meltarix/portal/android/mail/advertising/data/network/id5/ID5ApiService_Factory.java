/*
 * Builds ID5ApiService objects for dependency injection: create() captures one provider for the
 * Retrofit interface and one for the ad dependency provider, and each get() call pulls a value
 * from both and passes them to newInstance(), which calls the constructor directly. The factory
 * holds no other state, so whatever two services share depends only on what the two providers hand
 * back.
 */
package com.meltarix.portal.android.mail.advertising.data.network.id5;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ID5ApiService_Factory implements Factory<ID5ApiService> {
  private final Provider<ID5RetrofitInterface> id5RetrofitInterfaceProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private ID5ApiService_Factory(Provider<ID5RetrofitInterface> id5RetrofitInterfaceProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.id5RetrofitInterfaceProvider = id5RetrofitInterfaceProvider;
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public ID5ApiService get() {
    // Java evaluates arguments left to right, so the Retrofit interface is resolved before the
    // dependency provider, matching the constructor's parameter order.
    return newInstance(id5RetrofitInterfaceProvider.get(), adDependencyProvider.get());
  }

  public static ID5ApiService_Factory create(
      Provider<ID5RetrofitInterface> id5RetrofitInterfaceProvider,
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new ID5ApiService_Factory(id5RetrofitInterfaceProvider, adDependencyProvider);
  }

  public static ID5ApiService newInstance(ID5RetrofitInterface id5RetrofitInterface,
      AdDependencyProvider adDependencyProvider) {
    return new ID5ApiService(id5RetrofitInterface, adDependencyProvider);
  }
}

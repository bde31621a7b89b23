/*
 * Hands out the ID5RetrofitInterface that AdvertisingInjectionModule provides. create captures the
 * module, and each get call runs provideID5RetrofitInterface through the static helper, so this
 * factory neither creates nor caches anything itself.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5RetrofitInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideID5RetrofitInterfaceFactory implements Factory<ID5RetrofitInterface> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideID5RetrofitInterfaceFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public ID5RetrofitInterface get() {
    return provideID5RetrofitInterface(module);
  }

  public static AdvertisingInjectionModule_ProvideID5RetrofitInterfaceFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideID5RetrofitInterfaceFactory(module);
  }

  // Callable with any module instance; throws NullPointerException if the module returns null.
  public static ID5RetrofitInterface provideID5RetrofitInterface(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideID5RetrofitInterface());
  }
}

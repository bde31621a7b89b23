/*
 * Makes the module's NetIdModuleAdapter available as a Factory. `get` calls the static helper,
 * which invokes the module each time; the component's DoubleCheck wrapper keeps this to a single
 * call per component.
 */
package com.meltarix.portal.android.mail.netid.di;

import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideNetIdModuleAdapterFactory implements Factory<NetIdModuleAdapter> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideNetIdModuleAdapterFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetIdModuleAdapter get() {
    return provideNetIdModuleAdapter(module);
  }

  public static NetIdInjectionModule_ProvideNetIdModuleAdapterFactory create(
      NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideNetIdModuleAdapterFactory(module);
  }

  public static NetIdModuleAdapter provideNetIdModuleAdapter(NetIdInjectionModule instance) {
    // A null adapter from the module stops here with NullPointerException rather than reaching the
    // view-model factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNetIdModuleAdapter());
  }
}

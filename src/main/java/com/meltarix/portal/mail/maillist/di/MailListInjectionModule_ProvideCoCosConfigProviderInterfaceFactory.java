/*
 * Provides the CoCosConfigModuleAdapter binding by calling the module's
 * provideCoCosConfigProviderInterface on every get(). It takes no inputs and keeps nothing but the
 * module.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideCoCosConfigProviderInterfaceFactory implements Factory<CoCosConfigModuleAdapter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideCoCosConfigProviderInterfaceFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoCosConfigModuleAdapter get() {
    return provideCoCosConfigProviderInterface(module);
  }

  public static MailListInjectionModule_ProvideCoCosConfigProviderInterfaceFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideCoCosConfigProviderInterfaceFactory(module);
  }

  // Static form for callers holding a module instance; a null return raises NullPointerException.
  public static CoCosConfigModuleAdapter provideCoCosConfigProviderInterface(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoCosConfigProviderInterface());
  }
}

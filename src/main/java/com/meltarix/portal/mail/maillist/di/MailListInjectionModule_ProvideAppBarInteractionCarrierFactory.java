/*
 * Dagger factory for AppBarInteractionCarrier. get() forwards to the module's no-argument
 * provideAppBarInteractionCarrier every time it is called. No instance is kept here.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAppBarInteractionCarrierFactory implements Factory<AppBarInteractionCarrier> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAppBarInteractionCarrierFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AppBarInteractionCarrier get() {
    return provideAppBarInteractionCarrier(module);
  }

  public static MailListInjectionModule_ProvideAppBarInteractionCarrierFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAppBarInteractionCarrierFactory(module);
  }

  // Usable without a factory object; a null from the module surfaces as NullPointerException at
  // this call.
  public static AppBarInteractionCarrier provideAppBarInteractionCarrier(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppBarInteractionCarrier());
  }
}

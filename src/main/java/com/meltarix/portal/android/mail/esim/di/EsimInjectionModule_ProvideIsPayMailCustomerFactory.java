/*
 * Supplies the paying-customer check, a Function0 returning Boolean, taken from an
 * EsimInjectionModule. The component memoizes it and hands it to the repository binding, so the
 * same function object is reused.
 */
package com.meltarix.portal.android.mail.esim.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideIsPayMailCustomerFactory implements Factory<Function0<Boolean>> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideIsPayMailCustomerFactory(EsimInjectionModule module) {
    this.module = module;
  }

  @Override
  public Function0<Boolean> get() {
    return provideIsPayMailCustomer(module);
  }

  public static EsimInjectionModule_ProvideIsPayMailCustomerFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideIsPayMailCustomerFactory(module);
  }

  public static Function0<Boolean> provideIsPayMailCustomer(EsimInjectionModule instance) {
    // Only the function is checked for null here; what it returns when invoked is not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideIsPayMailCustomer());
  }
}

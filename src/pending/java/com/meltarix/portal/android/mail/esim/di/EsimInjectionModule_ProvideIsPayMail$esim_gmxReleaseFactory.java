/*
 * Supplies a Function0<Boolean>, the type the ESimRepository factory takes as its
 * isPayMailCustomer input, by calling EsimInjectionModule with no arguments. get() forwards to the
 * static method, which fails on null. The null check and the return value concern the function
 * object, not a Boolean, whose value appears only when the function is invoked.
 */
package com.meltarix.portal.android.mail.esim.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideIsPayMail$esim_gmxReleaseFactory implements Factory<Function0<Boolean>> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideIsPayMail$esim_gmxReleaseFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideIsPayMail$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideIsPayMail$esim_gmxReleaseFactory(module);
  }

  public static Function0<Boolean> provideIsPayMail$esim_gmxRelease(EsimInjectionModule instance) {
    // Only the function reference is checked for null; what it returns when invoked is not checked
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideIsPayMail$esim_gmxRelease());
  }

  @Override
  public Function0<Boolean> get() {
    return provideIsPayMail$esim_gmxRelease(module);
  }
}

/*
 * Exposes the module's instrumentation-test flag as a Factory<Boolean> and asks the module again
 * on every get().
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideIsInstrumentationTestFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideIsInstrumentationTestFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsInstrumentationTest(module);
  }

  public static ApplicationModule_ProvideIsInstrumentationTestFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIsInstrumentationTestFactory(module);
  }

  public static boolean provideIsInstrumentationTest(ApplicationModule instance) {
    // The value is a primitive boolean, so there is no null check; get() boxes it into the Boolean
    // that the Factory interface requires.
    return instance.provideIsInstrumentationTest();
  }
}

/*
 * Hands out the MailApplication from ApplicationModule through Dagger's Factory interface and asks
 * the module again on each get().
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMailApplicationFactory implements Factory<MailApplication> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideMailApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MailApplication get() {
    return provideMailApplication(module);
  }

  public static ApplicationModule_ProvideMailApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMailApplicationFactory(module);
  }

  public static MailApplication provideMailApplication(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null, so consumers can rely on getting a
    // non-null application.
    return Preconditions.checkNotNullFromProvides(instance.provideMailApplication());
  }
}

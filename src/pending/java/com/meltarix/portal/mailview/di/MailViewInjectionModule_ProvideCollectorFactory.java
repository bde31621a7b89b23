/*
 * Supplies a Collector from MailViewInjectionModule. create binds a module, and get forwards to
 * the static provideCollector, which calls the module and refuses a null result.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.tracking2.Collector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideCollectorFactory implements Factory<Collector> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideCollectorFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public Collector get() {
    // Nothing is cached here, so each get asks the module again. Whether callers share one
    // Collector depends only on what provideCollector returns.
    return provideCollector(module);
  }

  public static MailViewInjectionModule_ProvideCollectorFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideCollectorFactory(module);
  }

  public static Collector provideCollector(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollector());
  }
}

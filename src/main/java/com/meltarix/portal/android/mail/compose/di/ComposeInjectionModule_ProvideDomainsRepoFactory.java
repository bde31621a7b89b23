/*
 * Serves DomainRepo from ComposeInjectionModule via Dagger's Factory interface. The factory holds
 * only the module set in create(), and each get() runs the module's provideDomainsRepo through the
 * static helper, which rejects null.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.emig.DomainRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideDomainsRepoFactory implements Factory<DomainRepo> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideDomainsRepoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public DomainRepo get() {
    return provideDomainsRepo(module);
  }

  public static ComposeInjectionModule_ProvideDomainsRepoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideDomainsRepoFactory(module);
  }

  public static DomainRepo provideDomainsRepo(ComposeInjectionModule instance) {
    // A null DomainRepo from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDomainsRepo());
  }
}

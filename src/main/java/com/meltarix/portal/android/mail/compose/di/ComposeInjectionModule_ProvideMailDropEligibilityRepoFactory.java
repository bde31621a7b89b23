/*
 * Makes ComposeInjectionModule's MailDropEligibilityRepo available as a Dagger Factory. The only
 * state is the module from create(), and each get() re-invokes its provideMailDropEligibilityRepo
 * through the static helper, which null-checks the returned repo.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideMailDropEligibilityRepoFactory implements Factory<MailDropEligibilityRepo> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideMailDropEligibilityRepoFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDropEligibilityRepo get() {
    return provideMailDropEligibilityRepo(module);
  }

  public static ComposeInjectionModule_ProvideMailDropEligibilityRepoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideMailDropEligibilityRepoFactory(module);
  }

  public static MailDropEligibilityRepo provideMailDropEligibilityRepo(
      ComposeInjectionModule instance) {
    // If the module returns null, a NullPointerException is thrown here rather than an empty repo
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDropEligibilityRepo());
  }
}

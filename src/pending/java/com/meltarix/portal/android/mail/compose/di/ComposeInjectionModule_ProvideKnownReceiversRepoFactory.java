/*
 * Wraps ComposeInjectionModule as a Dagger Factory for KnownReceiversRepo. Every get calls the
 * module method again, so whether instances are shared depends on that method.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideKnownReceiversRepoFactory implements Factory<KnownReceiversRepo> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideKnownReceiversRepoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public KnownReceiversRepo get() {
    return provideKnownReceiversRepo(module);
  }

  public static ComposeInjectionModule_ProvideKnownReceiversRepoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideKnownReceiversRepoFactory(module);
  }

  public static KnownReceiversRepo provideKnownReceiversRepo(ComposeInjectionModule instance) {
    // A null repository from the module fails here with NullPointerException instead of reaching
    // the class that asked for it.
    return Preconditions.checkNotNull(
        instance.provideKnownReceiversRepo(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

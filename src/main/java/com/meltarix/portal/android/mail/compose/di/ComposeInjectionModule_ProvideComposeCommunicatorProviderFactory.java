/*
 * Hands out ComposeCommunicatorProvider objects by delegating to ComposeInjectionModule. create()
 * captures the module, and each get() invokes the static provideComposeCommunicatorProvider, which
 * calls the module and null-checks the result. The compose scope appears only in the annotation
 * metadata; the factory itself stores nothing but the module.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope metadata records that this binding belongs to the compose scope, yet get() calls the
 * module afresh each time it runs.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.compose.di.ComposeScope")
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideComposeCommunicatorProviderFactory implements Factory<ComposeCommunicatorProvider> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideComposeCommunicatorProviderFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public ComposeCommunicatorProvider get() {
    return provideComposeCommunicatorProvider(module);
  }

  public static ComposeInjectionModule_ProvideComposeCommunicatorProviderFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideComposeCommunicatorProviderFactory(module);
  }

  public static ComposeCommunicatorProvider provideComposeCommunicatorProvider(
      ComposeInjectionModule instance) {
    // Throws a NullPointerException when the module returns null, so consumers never see a missing
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideComposeCommunicatorProvider());
  }
}

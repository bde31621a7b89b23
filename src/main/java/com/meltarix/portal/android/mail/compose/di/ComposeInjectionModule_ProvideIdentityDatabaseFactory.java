/*
 * Builds IdentityDatabase instances from a Context and ComposeInjectionModule. Unlike the
 * factories that need only the module, this one also holds a Provider<Context>. Each get() first
 * resolves the Context from that provider, then passes it to the module's provideIdentityDatabase
 * through the static helper, which rejects a null result.
 */
package com.meltarix.portal.android.mail.compose.di;

import android.content.Context;

import com.meltarix.portal.android.mail.compose.identities.IdentityDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked reusable in the metadata, but get() still resolves the Context and calls the module on
 * each invocation.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideIdentityDatabaseFactory implements Factory<IdentityDatabase> {
  private final ComposeInjectionModule module;

  private final Provider<Context> contextProvider;

  private ComposeInjectionModule_ProvideIdentityDatabaseFactory(ComposeInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityDatabase get() {
    // The Context is fetched from its provider on every call, never cached in this factory.
    return provideIdentityDatabase(module, contextProvider.get());
  }

  public static ComposeInjectionModule_ProvideIdentityDatabaseFactory create(
      ComposeInjectionModule module, Provider<Context> contextProvider) {
    return new ComposeInjectionModule_ProvideIdentityDatabaseFactory(module, contextProvider);
  }

  public static IdentityDatabase provideIdentityDatabase(ComposeInjectionModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityDatabase(context));
  }
}

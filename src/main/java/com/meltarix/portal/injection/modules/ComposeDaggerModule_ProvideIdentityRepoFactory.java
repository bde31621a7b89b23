/*
 * Supplies an IdentityRepo from ComposeDaggerModule with no further dependencies. get() delegates
 * to the static method, which calls the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeDaggerModule_ProvideIdentityRepoFactory implements Factory<IdentityRepo> {
  private final ComposeDaggerModule module;

  private ComposeDaggerModule_ProvideIdentityRepoFactory(ComposeDaggerModule module) {
    this.module = module;
  }

  @Override
  public IdentityRepo get() {
    // No caching is done here, so each call reaches the module again.
    return provideIdentityRepo(module);
  }

  public static ComposeDaggerModule_ProvideIdentityRepoFactory create(ComposeDaggerModule module) {
    return new ComposeDaggerModule_ProvideIdentityRepoFactory(module);
  }

  public static IdentityRepo provideIdentityRepo(ComposeDaggerModule instance) {
    // A null result throws NullPointerException instead of being handed to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityRepo());
  }
}

/*
 * Turns ComposeInjectionModule.provideDraftRepo() into a Dagger Factory. create() keeps the
 * module, and each get() goes through the static provideDraftRepo, which calls the module and
 * throws on a null result.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideDraftRepoFactory implements Factory<DraftRepo> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideDraftRepoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public DraftRepo get() {
    return provideDraftRepo(module);
  }

  public static ComposeInjectionModule_ProvideDraftRepoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideDraftRepoFactory(module);
  }

  public static DraftRepo provideDraftRepo(ComposeInjectionModule instance) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null for
    // DraftRepo.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftRepo());
  }
}

/*
 * Wraps the module's provideDraftRepo method as an unscoped Dagger Factory for DraftRepo. create
 * ties the factory to one module, and get forwards through the static provide method, which checks
 * that the result is not null.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListInjectionModule_ProvideDraftRepoFactory implements Factory<DraftRepo> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideDraftRepoFactory(MailListInjectionModule module) {
    // The module reference is kept for the factory's lifetime and used on every get call.
    this.module = module;
  }

  @Override
  public DraftRepo get() {
    return provideDraftRepo(module);
  }

  public static MailListInjectionModule_ProvideDraftRepoFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideDraftRepoFactory(module);
  }

  public static DraftRepo provideDraftRepo(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftRepo());
  }
}

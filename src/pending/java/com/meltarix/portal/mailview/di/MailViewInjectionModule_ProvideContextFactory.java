/*
 * Supplies an Android Context from MailViewInjectionModule through the same create, get and
 * static-helper chain, with the module's result checked for null.
 */
package com.meltarix.portal.mailview.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope is only recorded as metadata. This factory keeps no instance itself, so any
 * reuse of the Context happens outside get.
 */
@ScopeMetadata("dagger.Reusable")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideContextFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MailViewInjectionModule_ProvideContextFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MailViewInjectionModule instance) {
    // A null Context from the module causes an exception here instead of reaching any injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}

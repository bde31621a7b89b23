/*
 * Adapts the module's provideAppContext method to Dagger's Factory interface. get() forwards to
 * the static provideAppContext, which calls the module and throws a NullPointerException with a
 * fixed message if the module returns null. Consumers therefore never receive a null Context.
 */
package com.meltarix.portal.newsletter.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsletterWebViewInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final NewsletterWebViewInjectionModule module;

  public NewsletterWebViewInjectionModule_ProvideAppContextFactory(
      NewsletterWebViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NewsletterWebViewInjectionModule_ProvideAppContextFactory create(
      NewsletterWebViewInjectionModule module) {
    return new NewsletterWebViewInjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(NewsletterWebViewInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

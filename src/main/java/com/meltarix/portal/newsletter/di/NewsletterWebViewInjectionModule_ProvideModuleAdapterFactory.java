/*
 * Forwards requests for the NewsletterWebViewModuleAdapter to the module it was created with. Each
 * get() goes through the static provideModuleAdapter, which calls the module method and throws a
 * NullPointerException instead of returning null. Caching is left to callers, such as the
 * SingleCheck wrapper used by the injection component.
 */
package com.meltarix.portal.newsletter.di;

import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsletterWebViewInjectionModule_ProvideModuleAdapterFactory implements Factory<NewsletterWebViewModuleAdapter> {
  private final NewsletterWebViewInjectionModule module;

  public NewsletterWebViewInjectionModule_ProvideModuleAdapterFactory(
      NewsletterWebViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public NewsletterWebViewModuleAdapter get() {
    return provideModuleAdapter(module);
  }

  public static NewsletterWebViewInjectionModule_ProvideModuleAdapterFactory create(
      NewsletterWebViewInjectionModule module) {
    return new NewsletterWebViewInjectionModule_ProvideModuleAdapterFactory(module);
  }

  public static NewsletterWebViewModuleAdapter provideModuleAdapter(
      NewsletterWebViewInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideModuleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes the module's Lottie color provider through Dagger's Factory interface. Each get() calls
 * the module through the static helper, which rejects a null result with a NullPointerException.
 * The injection component wraps this factory in SingleCheck, so there the module is asked once per
 * component.
 */
package com.meltarix.portal.newsletter.di;

import com.meltarix.portal.newsletter.util.LottieColorsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsletterWebViewInjectionModule_ProvideLottieColorsFactory implements Factory<LottieColorsProvider> {
  private final NewsletterWebViewInjectionModule module;

  public NewsletterWebViewInjectionModule_ProvideLottieColorsFactory(
      NewsletterWebViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public LottieColorsProvider get() {
    return provideLottieColors(module);
  }

  public static NewsletterWebViewInjectionModule_ProvideLottieColorsFactory create(
      NewsletterWebViewInjectionModule module) {
    return new NewsletterWebViewInjectionModule_ProvideLottieColorsFactory(module);
  }

  public static LottieColorsProvider provideLottieColors(NewsletterWebViewInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideLottieColors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the interstitial ad loader to Dagger from the module's no-argument provide method. The
 * singleton marker describes the binding, but get() calls the module every time, so a single
 * shared loader depends on the component.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialAdLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInterstitialAdLoaderFactory implements Factory<InterstitialAdLoader> {
  /**
   * The same module instance serves every get() call.
   */
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideInterstitialAdLoaderFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public InterstitialAdLoader get() {
    return provideInterstitialAdLoader(module);
  }

  public static MailListInjectionModule_ProvideInterstitialAdLoaderFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideInterstitialAdLoaderFactory(module);
  }

  public static InterstitialAdLoader provideInterstitialAdLoader(MailListInjectionModule instance) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInterstitialAdLoader());
  }
}

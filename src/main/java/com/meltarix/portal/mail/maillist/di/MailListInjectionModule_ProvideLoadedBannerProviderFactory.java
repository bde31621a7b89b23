/*
 * Supplies LoadedBannerProvider from the injection module with no other inputs, checking that the
 * result is not null.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton appears only as metadata; this class stores no provider, so calling get() twice on the
 * same factory calls the module method twice.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideLoadedBannerProviderFactory implements Factory<LoadedBannerProvider> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideLoadedBannerProviderFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public LoadedBannerProvider get() {
    return provideLoadedBannerProvider(module);
  }

  public static MailListInjectionModule_ProvideLoadedBannerProviderFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideLoadedBannerProviderFactory(module);
  }

  /**
   * Static, so it needs only the module; get() routes through it with the stored module.
   */
  public static LoadedBannerProvider provideLoadedBannerProvider(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadedBannerProvider());
  }
}

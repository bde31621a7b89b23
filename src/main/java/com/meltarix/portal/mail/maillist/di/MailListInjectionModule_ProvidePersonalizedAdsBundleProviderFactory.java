/*
 * Supplies a PersonalizedAdsBundleProvider by delegating to the MailListInjectionModule it was
 * built with. get() forwards to the static providePersonalizedAdsBundleProvider, which calls the
 * module and rejects a null result, so both paths share one null check. Nothing is cached here, so
 * every get() asks the module again.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvidePersonalizedAdsBundleProviderFactory implements Factory<PersonalizedAdsBundleProvider> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvidePersonalizedAdsBundleProviderFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public PersonalizedAdsBundleProvider get() {
    return providePersonalizedAdsBundleProvider(module);
  }

  public static MailListInjectionModule_ProvidePersonalizedAdsBundleProviderFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvidePersonalizedAdsBundleProviderFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a caller never receives null
   * from this method.
   */
  public static PersonalizedAdsBundleProvider providePersonalizedAdsBundleProvider(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePersonalizedAdsBundleProvider());
  }
}

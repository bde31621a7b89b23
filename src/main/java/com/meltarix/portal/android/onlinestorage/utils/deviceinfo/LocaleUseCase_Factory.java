/*
 * Dagger factory that builds a new LocaleUseCase on every get, passing whatever Locale the
 * provider returns at that moment.
 */
package com.meltarix.portal.android.onlinestorage.utils.deviceinfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Locale;

public final class LocaleUseCase_Factory implements Factory<LocaleUseCase> {
  private final Provider<Locale> localeProvider;

  private LocaleUseCase_Factory(Provider<Locale> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public LocaleUseCase get() {
    // Reading the locale on each call means a changed Locale reaches only instances built
    // afterwards.
    return newInstance(localeProvider.get());
  }

  public static LocaleUseCase_Factory create(Provider<Locale> localeProvider) {
    return new LocaleUseCase_Factory(localeProvider);
  }

  public static LocaleUseCase newInstance(Locale locale) {
    return new LocaleUseCase(locale);
  }
}

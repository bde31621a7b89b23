package com.meltarix.portal.android.mail.advertising.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideConfigHandlerSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideConfigHandlerSharedPreferencesFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideConfigHandlerSharedPreferences(module);
  }

  public static AdvertisingInjectionModule_ProvideConfigHandlerSharedPreferencesFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideConfigHandlerSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideConfigHandlerSharedPreferences(
      AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigHandlerSharedPreferences());
  }
}

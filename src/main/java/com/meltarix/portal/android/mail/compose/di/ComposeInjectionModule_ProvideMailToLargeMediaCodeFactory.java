/*
 * Delivers a MediaCode-qualified String from the module's provideMailToLargeMediaCode. create()
 * retains the module, and get() forwards to the static helper, which calls the module and rejects
 * null.
 */
package com.meltarix.portal.android.mail.compose.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This binding carries the same MediaCode qualifier metadata as the attachment media code factory.
 */
@ScopeMetadata
@QualifierMetadata(
    "com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode"
)
@DaggerGenerated
public final class ComposeInjectionModule_ProvideMailToLargeMediaCodeFactory implements Factory<String> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideMailToLargeMediaCodeFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMailToLargeMediaCode(module);
  }

  public static ComposeInjectionModule_ProvideMailToLargeMediaCodeFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideMailToLargeMediaCodeFactory(module);
  }

  public static String provideMailToLargeMediaCode(ComposeInjectionModule instance) {
    // A null String from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMailToLargeMediaCode());
  }
}

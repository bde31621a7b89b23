/*
 * Exposes ComposeInjectionModule.provideAddressParser() as a Dagger Factory. The factory keeps the
 * module passed to create(), and each get() asks that module again for an AddressParser. The
 * static helper does the actual call plus a null check.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideAddressParserFactory implements Factory<AddressParser> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideAddressParserFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public AddressParser get() {
    return provideAddressParser(module);
  }

  public static ComposeInjectionModule_ProvideAddressParserFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideAddressParserFactory(module);
  }

  public static AddressParser provideAddressParser(ComposeInjectionModule instance) {
    // A null from the module becomes a NullPointerException here instead of being injected into a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressParser());
  }
}

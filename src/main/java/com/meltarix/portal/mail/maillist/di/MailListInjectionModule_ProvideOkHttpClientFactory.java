/*
 * Supplies an OkHttpClient from the injection module under the StandardHttpClient qualifier, so
 * only injection points that ask for that qualified client receive it.
 */
package com.meltarix.portal.mail.maillist.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
public final class MailListInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideOkHttpClientFactory(MailListInjectionModule module) {
    this.module = module;
  }

  /**
   * Calls the module each time; no scope is recorded, so this factory caches no client.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static MailListInjectionModule_ProvideOkHttpClientFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(MailListInjectionModule instance) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}

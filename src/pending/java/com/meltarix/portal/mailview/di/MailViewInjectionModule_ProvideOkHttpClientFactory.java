/*
 * Supplies an OkHttpClient from the module's provideOkHttpClient. get forwards to the static
 * helper, which rejects a null client.
 */
package com.meltarix.portal.mailview.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The qualifier recorded here ties this client to the StandardHttpClient binding. Only injection
 * points that carry that qualifier receive it, and an unqualified OkHttpClient is a separate
 * binding.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideOkHttpClientFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static MailViewInjectionModule_ProvideOkHttpClientFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}

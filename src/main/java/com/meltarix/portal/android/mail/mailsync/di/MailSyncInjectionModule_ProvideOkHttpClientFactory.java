/*
 * Adapts MailSyncInjectionModule.provideOkHttpClient() to the Factory interface. Every get() asks
 * the module again, so sharing one client depends on the module or on a caching wrapper around
 * this factory.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class MailSyncInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideOkHttpClientFactory(MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static MailSyncInjectionModule_ProvideOkHttpClientFactory create(
      MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(MailSyncInjectionModule instance) {
    // Throws a NullPointerException when the module supplies no client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}

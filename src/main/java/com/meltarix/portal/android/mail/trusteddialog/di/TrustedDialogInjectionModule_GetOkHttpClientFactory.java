/*
 * Supplies the OkHttpClient by calling TrustedDialogInjectionModule.getOkHttpClient on each get,
 * with no caching of its own. The component wraps this factory in DoubleCheck, so one client is
 * shared.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class TrustedDialogInjectionModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final TrustedDialogInjectionModule module;

  public TrustedDialogInjectionModule_GetOkHttpClientFactory(
      TrustedDialogInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return getOkHttpClient(module);
  }

  public static TrustedDialogInjectionModule_GetOkHttpClientFactory create(
      TrustedDialogInjectionModule module) {
    return new TrustedDialogInjectionModule_GetOkHttpClientFactory(module);
  }

  public static OkHttpClient getOkHttpClient(TrustedDialogInjectionModule instance) {
    // A null client from the module throws NullPointerException with this message, so no null
    // reaches the request executor.
    return Preconditions.checkNotNull(instance.getOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

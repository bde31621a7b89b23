/*
 * Builds ComposeAndroidPermissions instances; create stores the provider held in
 * appContextProvider, and each get call resolves it and passes the Context through newInstance to
 * the constructor.
 */
package com.meltarix.portal.android.mail.compose.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComposeAndroidPermissions_Factory implements Factory<ComposeAndroidPermissions> {
  private final Provider<Context> appContextProvider;

  private ComposeAndroidPermissions_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ComposeAndroidPermissions get() {
    // Whatever Context the provider is bound to is passed on as is; this class does not check
    // which kind of Context it is.
    return newInstance(appContextProvider.get());
  }

  public static ComposeAndroidPermissions_Factory create(Provider<Context> appContextProvider) {
    return new ComposeAndroidPermissions_Factory(appContextProvider);
  }

  public static ComposeAndroidPermissions newInstance(Context appContext) {
    return new ComposeAndroidPermissions(appContext);
  }
}

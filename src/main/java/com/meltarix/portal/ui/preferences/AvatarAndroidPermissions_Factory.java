/*
 * Builds AvatarAndroidPermissions objects on demand. On each call, get pulls a Context from the
 * stored provider and passes it to newInstance, which calls the constructor, so every get returns
 * a new object.
 */
package com.meltarix.portal.ui.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarAndroidPermissions_Factory implements Factory<AvatarAndroidPermissions> {
  private final Provider<Context> appContextProvider;

  private AvatarAndroidPermissions_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AvatarAndroidPermissions get() {
    return newInstance(appContextProvider.get());
  }

  public static AvatarAndroidPermissions_Factory create(Provider<Context> appContextProvider) {
    return new AvatarAndroidPermissions_Factory(appContextProvider);
  }

  public static AvatarAndroidPermissions newInstance(Context appContext) {
    return new AvatarAndroidPermissions(appContext);
  }
}

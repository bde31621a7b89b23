/*
 * Builds CameraHelper objects. Each get asks the two stored providers for a BitmapFactoryWrapper
 * and then a Context, and passes them to newInstance, which calls the constructor, so every get
 * returns a new helper.
 */
package com.meltarix.portal.ui.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraHelper_Factory implements Factory<CameraHelper> {
  private final Provider<BitmapFactoryWrapper> bitmapFactoryProvider;

  private final Provider<Context> contextProvider;

  private CameraHelper_Factory(Provider<BitmapFactoryWrapper> bitmapFactoryProvider,
      Provider<Context> contextProvider) {
    this.bitmapFactoryProvider = bitmapFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraHelper get() {
    return newInstance(bitmapFactoryProvider.get(), contextProvider.get());
  }

  public static CameraHelper_Factory create(Provider<BitmapFactoryWrapper> bitmapFactoryProvider,
      Provider<Context> contextProvider) {
    return new CameraHelper_Factory(bitmapFactoryProvider, contextProvider);
  }

  /**
   * Usable without providers when the caller already holds both values.
   */
  public static CameraHelper newInstance(BitmapFactoryWrapper bitmapFactory, Context context) {
    return new CameraHelper(bitmapFactory, context);
  }
}

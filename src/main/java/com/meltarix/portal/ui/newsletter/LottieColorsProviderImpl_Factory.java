/*
 * Supplies LottieColorsProviderImpl objects for Dagger, each built from a Context resolved through
 * the stored provider when get is called, or directly from a given Context through newInstance.
 */
package com.meltarix.portal.ui.newsletter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LottieColorsProviderImpl_Factory implements Factory<LottieColorsProviderImpl> {
  private final Provider<Context> contextProvider;

  public LottieColorsProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LottieColorsProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LottieColorsProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new LottieColorsProviderImpl_Factory(contextProvider);
  }

  public static LottieColorsProviderImpl newInstance(Context context) {
    return new LottieColorsProviderImpl(context);
  }
}

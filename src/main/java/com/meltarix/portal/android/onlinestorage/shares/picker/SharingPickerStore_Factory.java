package com.meltarix.portal.android.onlinestorage.shares.picker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SharingPickerStore around the Context supplied when get() is called.
 */
public final class SharingPickerStore_Factory implements Factory<SharingPickerStore> {
  private final Provider<Context> contextProvider;

  private SharingPickerStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharingPickerStore get() {
    return newInstance(contextProvider.get());
  }

  public static SharingPickerStore_Factory create(Provider<Context> contextProvider) {
    return new SharingPickerStore_Factory(contextProvider);
  }

  /**
   * The store receives the Context as given; this method does nothing beyond calling the
   * constructor.
   */
  public static SharingPickerStore newInstance(Context context) {
    return new SharingPickerStore(context);
  }
}

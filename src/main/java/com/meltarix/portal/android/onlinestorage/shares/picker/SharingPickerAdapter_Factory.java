/*
 * Supplies sharing picker adapters that need no dependencies. get and newInstance both call the
 * no-argument constructor, so each call returns a fresh adapter.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import dagger.internal.Factory;

public final class SharingPickerAdapter_Factory implements Factory<SharingPickerAdapter> {
  @Override
  public SharingPickerAdapter get() {
    return newInstance();
  }

  public static SharingPickerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharingPickerAdapter newInstance() {
    return new SharingPickerAdapter();
  }

  /**
   * INSTANCE is built once, on the first create call, and is then shared by all callers.
   */
  public static final class InstanceHolder {
    static final SharingPickerAdapter_Factory INSTANCE = new SharingPickerAdapter_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies PhotoPickerLauncher objects, which need no dependencies. One shared factory instance
 * serves every caller, while each get() still returns a new launcher.
 */
package com.meltarix.portal.android.onlinestorage.photo;

import dagger.internal.Factory;

public final class PhotoPickerLauncher_Factory implements Factory<PhotoPickerLauncher> {
  @Override
  public PhotoPickerLauncher get() {
    return newInstance();
  }

  public static PhotoPickerLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoPickerLauncher newInstance() {
    return new PhotoPickerLauncher();
  }

  /**
   * The JVM initializes this holder once, on its first use by create().
   */
  public static final class InstanceHolder {
    static final PhotoPickerLauncher_Factory INSTANCE = new PhotoPickerLauncher_Factory();

    private InstanceHolder() {
    }
  }
}

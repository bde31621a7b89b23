/*
 * Builds LocalQuotaImageProvider objects for Dagger with no dependencies: each get() or
 * newInstance() call makes a new one, and create() returns one shared factory.
 */
package com.meltarix.portal.android.mail.ucl.providers;

import dagger.internal.Factory;

public final class LocalQuotaImageProvider_Factory implements Factory<LocalQuotaImageProvider> {
  @Override
  public LocalQuotaImageProvider get() {
    return newInstance();
  }

  public static LocalQuotaImageProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalQuotaImageProvider newInstance() {
    return new LocalQuotaImageProvider();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on first use, and class initialization makes that
   * thread-safe.
   */
  public static final class InstanceHolder {
    static final LocalQuotaImageProvider_Factory INSTANCE = new LocalQuotaImageProvider_Factory();

    private InstanceHolder() {}
  }
}

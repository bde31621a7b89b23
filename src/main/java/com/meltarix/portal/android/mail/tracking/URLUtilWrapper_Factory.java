/*
 * Supplies URLUtilWrapper objects to Dagger; each get builds a new one, as the wrapper needs no
 * dependencies.
 */
package com.meltarix.portal.android.mail.tracking;

import dagger.internal.Factory;

public final class URLUtilWrapper_Factory implements Factory<URLUtilWrapper> {
  @Override
  public URLUtilWrapper get() {
    return newInstance();
  }

  public static URLUtilWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static URLUtilWrapper newInstance() {
    return new URLUtilWrapper();
  }

  /**
   * JVM class initialization creates the shared factory once, on the first create call.
   */
  private static final class InstanceHolder {
    static final URLUtilWrapper_Factory INSTANCE = new URLUtilWrapper_Factory();
  }
}

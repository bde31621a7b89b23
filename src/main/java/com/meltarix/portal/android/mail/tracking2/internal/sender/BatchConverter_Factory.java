/*
 * Supplies BatchConverter objects to Dagger through one shared factory that needs no dependencies;
 * each get() call builds a fresh converter.
 */
package com.meltarix.portal.android.mail.tracking2.internal.sender;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchConverter_Factory implements Factory<BatchConverter> {
  @Override
  public BatchConverter get() {
    return newInstance();
  }

  public static BatchConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BatchConverter newInstance() {
    return new BatchConverter();
  }

  /**
   * The JVM initialises this holder on first access to INSTANCE, so create() lazily yields one
   * shared factory without explicit locking.
   */
  private static final class InstanceHolder {
    static final BatchConverter_Factory INSTANCE = new BatchConverter_Factory();
  }
}

/*
 * Supplies DoneUriParser instances to Dagger; the factory itself is one shared instance created on
 * first use, and each get call builds a fresh parser that needs no dependencies.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class DoneUriParser_Factory implements Factory<DoneUriParser> {
  @Override
  public DoneUriParser get() {
    return newInstance();
  }

  public static DoneUriParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DoneUriParser newInstance() {
    return new DoneUriParser();
  }

  /**
   * This holder class is initialized only when create first reads INSTANCE, so JVM class
   * initialization creates the shared factory exactly once.
   */
  private static final class InstanceHolder {
    static final DoneUriParser_Factory INSTANCE = new DoneUriParser_Factory();
  }
}

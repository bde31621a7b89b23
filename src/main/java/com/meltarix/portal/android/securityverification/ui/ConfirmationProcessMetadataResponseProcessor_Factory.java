/*
 * Dagger factory for ConfirmationProcessMetadataResponseProcessor, which needs no dependencies.
 * get delegates to newInstance, so each call builds a new processor, while create always returns
 * one shared factory.
 */
package com.meltarix.portal.android.securityverification.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConfirmationProcessMetadataResponseProcessor_Factory
    implements Factory<ConfirmationProcessMetadataResponseProcessor> {
  @Override
  public ConfirmationProcessMetadataResponseProcessor get() {
    return newInstance();
  }

  public static ConfirmationProcessMetadataResponseProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfirmationProcessMetadataResponseProcessor newInstance() {
    return new ConfirmationProcessMetadataResponseProcessor();
  }

  /**
   * The JVM initializes INSTANCE lazily and only once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ConfirmationProcessMetadataResponseProcessor_Factory INSTANCE = new ConfirmationProcessMetadataResponseProcessor_Factory();
  }
}

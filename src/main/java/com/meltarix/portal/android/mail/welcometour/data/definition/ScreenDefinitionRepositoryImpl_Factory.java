/*
 * Supplies ScreenDefinitionRepositoryImpl instances to Dagger; with no dependencies to resolve,
 * one shared factory instance serves every request, while each get call still constructs a new
 * repository.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenDefinitionRepositoryImpl_Factory implements Factory<ScreenDefinitionRepositoryImpl> {
  @Override
  public ScreenDefinitionRepositoryImpl get() {
    return newInstance();
  }

  public static ScreenDefinitionRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenDefinitionRepositoryImpl newInstance() {
    return new ScreenDefinitionRepositoryImpl();
  }

  /**
   * Initialized only when create first reads INSTANCE, so the shared factory is built once and
   * only after it is first requested.
   */
  private static final class InstanceHolder {
    static final ScreenDefinitionRepositoryImpl_Factory INSTANCE = new ScreenDefinitionRepositoryImpl_Factory();
  }
}

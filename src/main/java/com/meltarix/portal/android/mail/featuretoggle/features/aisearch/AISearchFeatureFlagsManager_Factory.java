/*
 * Supplies AISearchFeatureFlagsManager objects to Dagger. The factory takes no dependencies, and
 * each get call builds a new manager through newInstance.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.aisearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AISearchFeatureFlagsManager_Factory implements Factory<AISearchFeatureFlagsManager> {
  @Override
  public AISearchFeatureFlagsManager get() {
    return newInstance();
  }

  public static AISearchFeatureFlagsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AISearchFeatureFlagsManager newInstance() {
    return new AISearchFeatureFlagsManager();
  }

  /**
   * The JVM creates INSTANCE the first time this holder class is used, so create always hands back
   * the same stateless factory.
   */
  private static final class InstanceHolder {
    static final AISearchFeatureFlagsManager_Factory INSTANCE = new AISearchFeatureFlagsManager_Factory();
  }
}

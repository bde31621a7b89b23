/*
 * Dagger component whose builder must be given a FeatureManager before build(). A null argument is
 * rejected when it is bound, and a missing one is rejected when build() runs.
 */
package com.meltarix.portal.featuretoggle.di;

import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.Preconditions;

public final class DaggerFeatureManagerComponent {
  private DaggerFeatureManagerComponent() {
  }

  public static FeatureManagerComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements FeatureManagerComponent.Builder {
    private FeatureManager featureManager;

    private Builder() {
    }

    @Override
    public Builder featureManager(FeatureManager featureManager) {
      // checkNotNull makes a null argument fail here at once rather than later.
      this.featureManager = Preconditions.checkNotNull(featureManager);
      return this;
    }

    @Override
    public FeatureManagerComponent build() {
      // Throws if featureManager() was never called, so that call must come before build().
      Preconditions.checkBuilderRequirement(featureManager, FeatureManager.class);
      return new FeatureManagerComponentImpl(featureManager);
    }
  }

  public static final class FeatureManagerComponentImpl implements FeatureManagerComponent {
    private final FeatureManagerComponentImpl featureManagerComponentImpl = this;

    public FeatureManagerComponentImpl(FeatureManager featureManagerParam) {

    }
  }
}

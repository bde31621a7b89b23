/*
 * Dagger factory for IapRefactoringConfigBlock, whose only dependency is an IapRefactoringConfig.
 * create stores the provider, and get resolves a config and builds a new block with it through
 * newInstance.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.iap.featureconfig.IapRefactoringConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the block is unscoped and the factory never reuses an instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapRefactoringConfigBlock_Factory implements Factory<IapRefactoringConfigBlock> {
  private final Provider<IapRefactoringConfig> iapRefactoringConfigProvider;

  private IapRefactoringConfigBlock_Factory(
      Provider<IapRefactoringConfig> iapRefactoringConfigProvider) {
    this.iapRefactoringConfigProvider = iapRefactoringConfigProvider;
  }

  @Override
  public IapRefactoringConfigBlock get() {
    // The config is fetched eagerly on each get and is not wrapped in Lazy.
    return newInstance(iapRefactoringConfigProvider.get());
  }

  public static IapRefactoringConfigBlock_Factory create(
      Provider<IapRefactoringConfig> iapRefactoringConfigProvider) {
    return new IapRefactoringConfigBlock_Factory(iapRefactoringConfigProvider);
  }

  public static IapRefactoringConfigBlock newInstance(
      IapRefactoringConfig iapRefactoringConfig) {
    return new IapRefactoringConfigBlock(iapRefactoringConfig);
  }
}

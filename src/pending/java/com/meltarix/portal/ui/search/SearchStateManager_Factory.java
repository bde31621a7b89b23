/*
 * Dagger factory that builds a SearchStateManager from a single AISearchFeatureFlagsManager
 * provider. create wraps the provider, get asks it for a manager on each call and passes that to
 * newInstance, which runs the constructor. No instance is kept, so each get returns a new
 * SearchStateManager.
 */
package com.meltarix.portal.ui.search;

import com.meltarix.portal.android.mail.featuretoggle.features.aisearch.AISearchFeatureFlagsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchStateManager_Factory implements Factory<SearchStateManager> {
  private final Provider<AISearchFeatureFlagsManager> aiSearchFeatureFlagsManagerProvider;

  private SearchStateManager_Factory(
      Provider<AISearchFeatureFlagsManager> aiSearchFeatureFlagsManagerProvider) {
    this.aiSearchFeatureFlagsManagerProvider = aiSearchFeatureFlagsManagerProvider;
  }

  @Override
  public SearchStateManager get() {
    // The provider is read when get runs, not when create runs, so the flags manager is resolved
    // lazily.
    return newInstance(aiSearchFeatureFlagsManagerProvider.get());
  }

  public static SearchStateManager_Factory create(
      Provider<AISearchFeatureFlagsManager> aiSearchFeatureFlagsManagerProvider) {
    return new SearchStateManager_Factory(aiSearchFeatureFlagsManagerProvider);
  }

  public static SearchStateManager newInstance(
      AISearchFeatureFlagsManager aiSearchFeatureFlagsManager) {
    return new SearchStateManager(aiSearchFeatureFlagsManager);
  }
}

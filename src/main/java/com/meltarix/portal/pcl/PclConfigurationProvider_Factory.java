/*
 * Builds PclConfigurationProvider objects from six dependencies: an Android Context, Preferences,
 * a VersionCodeProvider, a SmartInboxViewCounter, a CocosBucketProvider and the FeatureManager.
 * create stores a Dagger provider for each. get resolves them in constructor order and hands them
 * to newInstance. No result is cached here, so each get constructs a new configuration provider.
 */
package com.meltarix.portal.pcl;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PclConfigurationProvider_Factory implements Factory<PclConfigurationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This field holds a Provider of VersionCodeProvider, not a VersionCodeProvider itself; the same
   * holds for cocosBucketProvider below.
   */
  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private PclConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.smartInboxViewCounterProvider = smartInboxViewCounterProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public PclConfigurationProvider get() {
    // Every parameter has a distinct type, so a mismatch in this argument order fails to compile
    // rather than silently mixing up dependencies. The providers are evaluated left to right.
    return newInstance(contextProvider.get(), preferencesProvider.get(), versionCodeProvider.get(), smartInboxViewCounterProvider.get(), cocosBucketProvider.get(), featureManagerProvider.get());
  }

  /**
   * The private constructor makes this the only way to get the factory.
   */
  public static PclConfigurationProvider_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PclConfigurationProvider_Factory(contextProvider, preferencesProvider, versionCodeProvider, smartInboxViewCounterProvider, cocosBucketProvider, featureManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold all six dependencies.
   */
  public static PclConfigurationProvider newInstance(Context context, Preferences preferences,
      VersionCodeProvider versionCodeProvider, SmartInboxViewCounter smartInboxViewCounter,
      CocosBucketProvider cocosBucketProvider, FeatureManager featureManager) {
    return new PclConfigurationProvider(context, preferences, versionCodeProvider, smartInboxViewCounter, cocosBucketProvider, featureManager);
  }
}

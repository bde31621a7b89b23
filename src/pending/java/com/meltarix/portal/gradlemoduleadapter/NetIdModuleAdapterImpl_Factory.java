package com.meltarix.portal.gradlemoduleadapter;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.NetIdConfigBlock;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new NetIdModuleAdapterImpl on every get(); all three dependencies are resolved eagerly
 * from their providers at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdModuleAdapterImpl_Factory implements Factory<NetIdModuleAdapterImpl> {
  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<NetIdConfigBlock> netIdConfigBlockProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private NetIdModuleAdapterImpl_Factory(Provider<MailApplication> mailApplicationProvider,
      Provider<NetIdConfigBlock> netIdConfigBlockProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
    this.netIdConfigBlockProvider = netIdConfigBlockProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public NetIdModuleAdapterImpl get() {
    // Arguments are fetched in order application, config block, feature manager, so a failure in
    // an earlier provider stops the later ones from being called.
    return newInstance(mailApplicationProvider.get(), netIdConfigBlockProvider.get(), featureManagerProvider.get());
  }

  // Static entry point for the generated graph; each call returns a new factory bound to these
  // providers.
  public static NetIdModuleAdapterImpl_Factory create(
      Provider<MailApplication> mailApplicationProvider,
      Provider<NetIdConfigBlock> netIdConfigBlockProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new NetIdModuleAdapterImpl_Factory(mailApplicationProvider, netIdConfigBlockProvider, featureManagerProvider);
  }

  // Direct construction path, also used by get(); builds the adapter from already resolved values.
  public static NetIdModuleAdapterImpl newInstance(MailApplication mailApplication,
      NetIdConfigBlock netIdConfigBlock, FeatureManager featureManager) {
    return new NetIdModuleAdapterImpl(mailApplication, netIdConfigBlock, featureManager);
  }
}

package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.premium.provision.data.PremiumProvisioningDataStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisioningConfigBlock_Factory implements Factory<PremiumProvisioningConfigBlock> {
  private final Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider;

  private PremiumProvisioningConfigBlock_Factory(
      Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider) {
    this.premiumProvisioningDataStorageProvider = premiumProvisioningDataStorageProvider;
  }

  @Override
  public PremiumProvisioningConfigBlock get() {
    return newInstance(premiumProvisioningDataStorageProvider.get());
  }

  public static PremiumProvisioningConfigBlock_Factory create(
      Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider) {
    return new PremiumProvisioningConfigBlock_Factory(premiumProvisioningDataStorageProvider);
  }

  public static PremiumProvisioningConfigBlock newInstance(
      PremiumProvisioningDataStorage premiumProvisioningDataStorage) {
    return new PremiumProvisioningConfigBlock(premiumProvisioningDataStorage);
  }
}

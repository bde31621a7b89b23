package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OneInboxRampUpManager_Factory implements Factory<OneInboxRampUpManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private OneInboxRampUpManager_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
  }

  @Override
  public OneInboxRampUpManager get() {
    return newInstance(DoubleCheck.lazy(preferencesProvider), smartInboxPermissionStoreProvider.get());
  }

  public static OneInboxRampUpManager_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    return new OneInboxRampUpManager_Factory(preferencesProvider, smartInboxPermissionStoreProvider);
  }

  public static OneInboxRampUpManager newInstance(Lazy<SharedPreferences> preferences,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    return new OneInboxRampUpManager(preferences, smartInboxPermissionStore);
  }
}

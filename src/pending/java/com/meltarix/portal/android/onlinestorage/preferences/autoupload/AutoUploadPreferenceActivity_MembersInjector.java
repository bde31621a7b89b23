/*
 * Dagger members injector filling four fields of AutoUploadPreferenceActivity from providers.
 * injectMembers sets the account manager first through AccountStateAwareActivity_MembersInjector's
 * static method, then the view-model factory, upselling performer and feature-flag store through
 * this class's own static methods. Each provider's get is called once per injectMembers call, so a
 * new value may be taken each time. The static inject methods write the fields directly and can be
 * called without an injector instance.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.config.features.FeatureFlagsConfigStore;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationViewModelFactory;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadPreferenceActivity_MembersInjector implements MembersInjector<AutoUploadPreferenceActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<PhotoBackupActivationViewModelFactory> factoryProvider;

  private final Provider<UpsellingPerformer> upsellingPerformerProvider;

  private final Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider;

  // Private; callers obtain an injector through create with the same four providers.
  private AutoUploadPreferenceActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupActivationViewModelFactory> factoryProvider,
      Provider<UpsellingPerformer> upsellingPerformerProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
    this.upsellingPerformerProvider = upsellingPerformerProvider;
    this.featureFlagsConfigStoreProvider = featureFlagsConfigStoreProvider;
  }

  @Override
  public void injectMembers(AutoUploadPreferenceActivity instance) {
    // The account manager field is set by the other injector's static method rather than here, so
    // the two classes share one way of writing it.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectUpsellingPerformer(instance, upsellingPerformerProvider.get());
    injectFeatureFlagsConfigStore(instance, featureFlagsConfigStoreProvider.get());
  }

  // Argument order must match the constructor: account manager, factory, upselling performer,
  // feature-flag store.
  public static MembersInjector<AutoUploadPreferenceActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupActivationViewModelFactory> factoryProvider,
      Provider<UpsellingPerformer> upsellingPerformerProvider,
      Provider<FeatureFlagsConfigStore> featureFlagsConfigStoreProvider) {
    return new AutoUploadPreferenceActivity_MembersInjector(accountManagerProvider, factoryProvider, upsellingPerformerProvider, featureFlagsConfigStoreProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceActivity.factory")
  public static void injectFactory(AutoUploadPreferenceActivity instance,
      PhotoBackupActivationViewModelFactory factory) {
    // Plain field assignment, so factory must be visible to this package.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceActivity.upsellingPerformer")
  public static void injectUpsellingPerformer(AutoUploadPreferenceActivity instance,
      UpsellingPerformer upsellingPerformer) {
    // Same direct write for the upselling performer.
    instance.upsellingPerformer = upsellingPerformer;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceActivity.featureFlagsConfigStore")
  public static void injectFeatureFlagsConfigStore(AutoUploadPreferenceActivity instance,
      FeatureFlagsConfigStore featureFlagsConfigStore) {
    // Last of the four writes made by injectMembers.
    instance.featureFlagsConfigStore = featureFlagsConfigStore;
  }
}

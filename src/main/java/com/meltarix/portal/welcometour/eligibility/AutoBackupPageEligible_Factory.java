/*
 * Builds an AutoBackupPageEligible from the MailApplication that the stored provider returns. get
 * asks the provider on every call and hands the result to newInstance. create wraps a provider in
 * a new factory, and newInstance can also be called with an application directly.
 */
package com.meltarix.portal.welcometour.eligibility;

import com.meltarix.portal.MailApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoBackupPageEligible_Factory implements Factory<AutoBackupPageEligible> {
  private final Provider<MailApplication> applicationProvider;

  private AutoBackupPageEligible_Factory(Provider<MailApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AutoBackupPageEligible get() {
    // The provider is asked again on each call; nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static AutoBackupPageEligible_Factory create(
      Provider<MailApplication> applicationProvider) {
    return new AutoBackupPageEligible_Factory(applicationProvider);
  }

  public static AutoBackupPageEligible newInstance(MailApplication application) {
    return new AutoBackupPageEligible(application);
  }
}

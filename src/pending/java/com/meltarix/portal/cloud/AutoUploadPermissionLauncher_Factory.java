/*
 * A Dagger factory that creates an AutoUploadPermissionLauncher from a MailApplication. get()
 * pulls a value from the provider on each call, create wraps a provider, and newInstance builds
 * the launcher straight from an application.
 */
package com.meltarix.portal.cloud;

import com.meltarix.portal.MailApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoUploadPermissionLauncher_Factory implements Factory<AutoUploadPermissionLauncher> {
  /**
   * The provider stays unresolved until get is called.
   */
  private final Provider<MailApplication> mailApplicationProvider;

  public AutoUploadPermissionLauncher_Factory(Provider<MailApplication> mailApplicationProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
  }

  @Override
  public AutoUploadPermissionLauncher get() {
    return new AutoUploadPermissionLauncher(mailApplicationProvider.get());
  }

  public static AutoUploadPermissionLauncher_Factory create(
      Provider<MailApplication> mailApplicationProvider) {
    return new AutoUploadPermissionLauncher_Factory(mailApplicationProvider);
  }

  public static AutoUploadPermissionLauncher newInstance(MailApplication mailApplication) {
    return new AutoUploadPermissionLauncher(mailApplication);
  }
}

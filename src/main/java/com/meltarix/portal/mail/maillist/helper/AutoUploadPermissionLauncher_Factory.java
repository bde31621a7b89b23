/*
 * Supplies AutoUploadPermissionLauncher objects that depend on a MailListModuleAdapter. The
 * provider given to create is kept and only read in get(), which fetches the adapter at that
 * moment and passes it to newInstance; newInstance can also take an adapter directly.
 */
package com.meltarix.portal.mail.maillist.helper;

import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoUploadPermissionLauncher_Factory implements Factory<AutoUploadPermissionLauncher> {
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private AutoUploadPermissionLauncher_Factory(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public AutoUploadPermissionLauncher get() {
    // Each call builds a new launcher, and the adapter it gets is whatever the provider returns on
    // this call.
    return newInstance(mailListModuleAdapterProvider.get());
  }

  public static AutoUploadPermissionLauncher_Factory create(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new AutoUploadPermissionLauncher_Factory(mailListModuleAdapterProvider);
  }

  public static AutoUploadPermissionLauncher newInstance(
      MailListModuleAdapter mailListModuleAdapter) {
    return new AutoUploadPermissionLauncher(mailListModuleAdapter);
  }
}

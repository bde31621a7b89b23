/*
 * Fills the injectable fields of TargetOperationActivity from four providers. It sets the
 * superclass fields first, then the class's own login helper and snackbar. Two separate
 * LoginHelper providers exist because the superclass and the activity each have a field of that
 * type. create wires up the providers, and each injectMembers call takes one get from every
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injects TargetOperationActivity: the fields of its superclasses first, then its own login
 * helper and snackbar.
 */
public final class TargetOperationActivity_MembersInjector implements MembersInjector<TargetOperationActivity> {
  /**
   * Source of the account manager field declared in AccountStateAwareActivity.
   */
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  /**
   * Feeds the login helper that BaseFileListActivity_MembersInjector writes.
   */
  private final Provider<LoginHelper> loginHelperProvider;

  /**
   * Feeds the activity's own loginHelper field; it differs from the provider above only by its
   * name suffix.
   */
  private final Provider<LoginHelper> loginHelperProvider2;

  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private TargetOperationActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<LoginHelper> loginHelperProvider, Provider<LoginHelper> loginHelperProvider2,
      Provider<CloudSnackbar> cloudSnackbarProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.loginHelperProvider = loginHelperProvider;
    this.loginHelperProvider2 = loginHelperProvider2;
    this.cloudSnackbarProvider = cloudSnackbarProvider;
  }

  @Override
  public void injectMembers(TargetOperationActivity instance) {
    // Order runs from the top superclass down: account manager, then the base list screen's
    // helper, then this class's fields.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelperProvider.get());
    // This static method writes TargetOperationActivity's own field; the superclass field was set
    // by the call above.
    injectLoginHelper(instance, loginHelperProvider2.get());
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
  }

  public static MembersInjector<TargetOperationActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<LoginHelper> loginHelperProvider, Provider<LoginHelper> loginHelperProvider2,
      Provider<CloudSnackbar> cloudSnackbarProvider) {
    // The constructor is private, so create is the only way to build the injector.
    return new TargetOperationActivity_MembersInjector(accountManagerProvider, loginHelperProvider, loginHelperProvider2, cloudSnackbarProvider);
  }

  /**
   * Direct field writes work because the fields are package-private and this class is in the same
   * package.
   */
  public static void injectLoginHelper(TargetOperationActivity instance, LoginHelper loginHelper) {
    instance.loginHelper = loginHelper;
  }

  public static void injectCloudSnackbar(TargetOperationActivity instance, CloudSnackbar cloudSnackbar) {
    instance.cloudSnackbar = cloudSnackbar;
  }
}

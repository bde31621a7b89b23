/*
 * Fills the three injected fields of PinDialogFragment from providers. create stores one provider
 * per field. injectMembers then pulls one value from each provider and assigns it through the
 * static inject helpers. The helpers write the fragment's fields directly, which works only
 * because those fields are package-visible and this class sits in the same package.
 * PinDialogFragment triggers this through its application component in onCreateDialog, before any
 * of the fields are read. A fresh value is fetched from each provider on every injectMembers call.
 */
package com.meltarix.portal.android.onlinestorage.preferences;

import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PinDialogFragment_MembersInjector implements MembersInjector<PinDialogFragment> {
  private final Provider<PinlockStore> pinlockStoreProvider;

  private final Provider<FileModule> fileModuleProvider;

  private final Provider<CloudSnackbar> snackBarProvider;

  private PinDialogFragment_MembersInjector(Provider<PinlockStore> pinlockStoreProvider,
      Provider<FileModule> fileModuleProvider, Provider<CloudSnackbar> snackBarProvider) {
    this.pinlockStoreProvider = pinlockStoreProvider;
    this.fileModuleProvider = fileModuleProvider;
    this.snackBarProvider = snackBarProvider;
  }

  public static MembersInjector<PinDialogFragment> create(
      Provider<PinlockStore> pinlockStoreProvider, Provider<FileModule> fileModuleProvider,
      Provider<CloudSnackbar> snackBarProvider) {
    return new PinDialogFragment_MembersInjector(pinlockStoreProvider, fileModuleProvider, snackBarProvider);
  }

  @Override
  public void injectMembers(PinDialogFragment instance) {
    // Each provider is queried once per injection, in field declaration order.
    injectPinlockStore(instance, pinlockStoreProvider.get());
    injectFileModule(instance, fileModuleProvider.get());
    injectSnackBar(instance, snackBarProvider.get());
  }

  /**
   * Public static so the fragment's field can be set without building an injector.
   */
  public static void injectPinlockStore(PinDialogFragment instance, PinlockStore pinlockStore) {
    instance.pinlockStore = pinlockStore;
  }

  public static void injectFileModule(PinDialogFragment instance, FileModule fileModule) {
    instance.fileModule = fileModule;
  }

  public static void injectSnackBar(PinDialogFragment instance, CloudSnackbar snackBar) {
    instance.snackBar = snackBar;
  }
}

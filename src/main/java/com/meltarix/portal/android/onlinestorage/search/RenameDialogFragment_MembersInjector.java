/*
 * Sets the rename dialog's event bus field for Dagger. injectMembers takes one bus from the
 * provider on each call and writes it straight into the field, which this same-package class can
 * do only because the field is not private.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameDialogFragment_MembersInjector implements MembersInjector<RenameDialogFragment> {
  private final Provider<RenameDialogEventBus> renameDialogEventBusProvider;

  public RenameDialogFragment_MembersInjector(Provider<RenameDialogEventBus> renameDialogEventBusProvider) {
    this.renameDialogEventBusProvider = renameDialogEventBusProvider;
  }

  public static MembersInjector<RenameDialogFragment> create(
      Provider<RenameDialogEventBus> renameDialogEventBusProvider) {
    return new RenameDialogFragment_MembersInjector(renameDialogEventBusProvider);
  }

  @Override
  public void injectMembers(RenameDialogFragment instance) {
    injectRenameDialogEventBus(instance, renameDialogEventBusProvider.get());
  }

  /**
   * Needs no provider; it writes whatever bus it is given into the field, null included.
   */
  public static void injectRenameDialogEventBus(RenameDialogFragment instance,
      RenameDialogEventBus renameDialogEventBus) {
    instance.renameDialogEventBus = renameDialogEventBus;
  }
}

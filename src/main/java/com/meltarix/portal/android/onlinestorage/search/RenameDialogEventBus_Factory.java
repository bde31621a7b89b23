/*
 * Supplies RenameDialogEventBus objects to Dagger; create() always returns one shared factory,
 * while get() and newRenameDialogEventBus() construct a new bus on every call.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.internal.Factory;

public final class RenameDialogEventBus_Factory implements Factory<RenameDialogEventBus> {
  private static final RenameDialogEventBus_Factory INSTANCE = new RenameDialogEventBus_Factory();

  @Override
  public RenameDialogEventBus get() {
    return new RenameDialogEventBus();
  }

  public static RenameDialogEventBus_Factory create() {
    return INSTANCE;
  }

  public static RenameDialogEventBus newRenameDialogEventBus() {
    return new RenameDialogEventBus();
  }
}

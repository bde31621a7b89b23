/*
 * Supplies DeleteDraftDialogPreferences from ComposeDaggerModule. The binding needs no other
 * dependencies, so get() just calls the module through the static method.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeDaggerModule_DeleteDraftDialogPreferencesFactory implements Factory<DeleteDraftDialogPreferences> {
  private final ComposeDaggerModule module;

  private ComposeDaggerModule_DeleteDraftDialogPreferencesFactory(ComposeDaggerModule module) {
    this.module = module;
  }

  @Override
  public DeleteDraftDialogPreferences get() {
    // The module method runs on every call and no result is kept here.
    return deleteDraftDialogPreferences(module);
  }

  public static ComposeDaggerModule_DeleteDraftDialogPreferencesFactory create(
      ComposeDaggerModule module) {
    return new ComposeDaggerModule_DeleteDraftDialogPreferencesFactory(module);
  }

  public static DeleteDraftDialogPreferences deleteDraftDialogPreferences(
      ComposeDaggerModule instance) {
    // A null from the module method raises NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.deleteDraftDialogPreferences());
  }
}

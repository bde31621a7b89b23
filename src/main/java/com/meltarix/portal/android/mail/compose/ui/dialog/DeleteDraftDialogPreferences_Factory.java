/*
 * Builds DeleteDraftDialogPreferences instances from a Context provider; the provider is stored by
 * create and only read when get runs, which yields a new object per call.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteDraftDialogPreferences_Factory implements Factory<DeleteDraftDialogPreferences> {
  private final Provider<Context> contextProvider;

  private DeleteDraftDialogPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteDraftDialogPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static DeleteDraftDialogPreferences_Factory create(Provider<Context> contextProvider) {
    return new DeleteDraftDialogPreferences_Factory(contextProvider);
  }

  public static DeleteDraftDialogPreferences newInstance(Context context) {
    // Static, so it can be called with a Context directly, without any Provider.
    return new DeleteDraftDialogPreferences(context);
  }
}

/*
 * Builds AttachmentsPreviewMailListPreferences instances for Dagger: create keeps a Context
 * provider, and each get call resolves a Context and passes it via newInstance to the constructor,
 * so every call returns a new object.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentsPreviewMailListPreferences_Factory implements Factory<AttachmentsPreviewMailListPreferences> {
  private final Provider<Context> contextProvider;

  private AttachmentsPreviewMailListPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentsPreviewMailListPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AttachmentsPreviewMailListPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new AttachmentsPreviewMailListPreferences_Factory(contextProvider);
  }

  public static AttachmentsPreviewMailListPreferences newInstance(Context context) {
    // Callable directly with a ready Context, bypassing any Provider.
    return new AttachmentsPreviewMailListPreferences(context);
  }
}

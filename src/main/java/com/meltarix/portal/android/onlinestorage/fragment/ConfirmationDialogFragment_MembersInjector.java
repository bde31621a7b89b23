package com.meltarix.portal.android.onlinestorage.fragment;

/**
 * Writes the injected event bus of ConfirmationDialogFragment; the application component calls it.
 */
public final class ConfirmationDialogFragment_MembersInjector {
  private ConfirmationDialogFragment_MembersInjector() {
  }

  public static void injectConfirmationDialogEventBus(ConfirmationDialogFragment instance,
      ConfirmationDialogEventBus confirmationDialogEventBus) {
    instance.confirmationDialogEventBus = confirmationDialogEventBus;
  }
}

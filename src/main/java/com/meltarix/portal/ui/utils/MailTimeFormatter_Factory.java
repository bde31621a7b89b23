/*
 * Builds MailTimeFormatter objects for Dagger from a Context provider handed to create(), which is
 * the only way in because the constructor is private.
 */
package com.meltarix.portal.ui.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailTimeFormatter_Factory implements Factory<MailTimeFormatter> {
  private final Provider<Context> contextProvider;

  private MailTimeFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailTimeFormatter get() {
    // Reads the Context on each call and constructs a new formatter from it every time.
    return newInstance(contextProvider.get());
  }

  public static MailTimeFormatter_Factory create(Provider<Context> contextProvider) {
    return new MailTimeFormatter_Factory(contextProvider);
  }

  public static MailTimeFormatter newInstance(Context context) {
    return new MailTimeFormatter(context);
  }
}

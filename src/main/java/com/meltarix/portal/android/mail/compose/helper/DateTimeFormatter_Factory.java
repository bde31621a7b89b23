/*
 * Builds DateTimeFormatter instances for Dagger from a Context provider; create only stores the
 * provider, and each get call resolves a Context and passes it through newInstance to the
 * constructor.
 */
package com.meltarix.portal.android.mail.compose.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DateTimeFormatter_Factory implements Factory<DateTimeFormatter> {
  private final Provider<Context> contextProvider;

  private DateTimeFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateTimeFormatter get() {
    // Each call yields a separate DateTimeFormatter, since this factory keeps none.
    return newInstance(contextProvider.get());
  }

  public static DateTimeFormatter_Factory create(Provider<Context> contextProvider) {
    return new DateTimeFormatter_Factory(contextProvider);
  }

  public static DateTimeFormatter newInstance(Context context) {
    return new DateTimeFormatter(context);
  }
}

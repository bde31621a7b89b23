/*
 * Builds a WidgetNotifier from a Context. get pulls the context from the provider and constructs a
 * new notifier on each call, while newInstance takes a context the caller already holds.
 */
package com.meltarix.portal.android.database.room;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetNotifier_Factory implements Factory<WidgetNotifier> {
  private final Provider<Context> contextProvider;

  private WidgetNotifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetNotifier get() {
    return newInstance(contextProvider.get());
  }

  public static WidgetNotifier_Factory create(Provider<Context> contextProvider) {
    return new WidgetNotifier_Factory(contextProvider);
  }

  public static WidgetNotifier newInstance(Context context) {
    return new WidgetNotifier(context);
  }
}

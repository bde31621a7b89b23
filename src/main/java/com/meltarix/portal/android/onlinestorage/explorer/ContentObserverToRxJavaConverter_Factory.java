/*
 * Produces ContentObserverToRxJavaConverter instances that need only a Context, which is taken
 * from the stored provider on each get call.
 */
package com.meltarix.portal.android.onlinestorage.explorer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentObserverToRxJavaConverter_Factory implements Factory<ContentObserverToRxJavaConverter> {
  private final Provider<Context> contextProvider;

  private ContentObserverToRxJavaConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentObserverToRxJavaConverter get() {
    return newInstance(contextProvider.get());
  }

  public static ContentObserverToRxJavaConverter_Factory create(Provider<Context> contextProvider) {
    return new ContentObserverToRxJavaConverter_Factory(contextProvider);
  }

  /**
   * Builds the converter without a provider, for use when a Context is already available.
   */
  public static ContentObserverToRxJavaConverter newInstance(Context context) {
    return new ContentObserverToRxJavaConverter(context);
  }
}

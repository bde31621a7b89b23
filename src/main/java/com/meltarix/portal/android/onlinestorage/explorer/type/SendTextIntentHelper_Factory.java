/*
 * Creates SendTextIntentHelper objects from three providers: an Android Context, a CurrentTime and
 * a CoroutineContext. get reads all three on each call and forwards them to newInstance, which
 * calls the three-argument constructor in that same order.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SendTextIntentHelper_Factory implements Factory<SendTextIntentHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  /**
   * Typed only as CoroutineContext. The binding that fills it is whatever the injection graph
   * supplies for this provider, and it reaches the helper's ioDispatcher parameter.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private SendTextIntentHelper_Factory(Provider<Context> contextProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendTextIntentHelper get() {
    // Resolves the providers in constructor order on every call, so each returned helper receives
    // freshly requested values and nothing is kept between calls.
    return newInstance(contextProvider.get(), currentTimeProvider.get(), ioDispatcherProvider.get());
  }

  public static SendTextIntentHelper_Factory create(Provider<Context> contextProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new SendTextIntentHelper_Factory(contextProvider, currentTimeProvider, ioDispatcherProvider);
  }

  /**
   * Lets a helper be built directly from a Context, CurrentTime and coroutine context without
   * going through providers.
   */
  public static SendTextIntentHelper newInstance(Context context, CurrentTime currentTime,
      CoroutineContext ioDispatcher) {
    return new SendTextIntentHelper(context, currentTime, ioDispatcher);
  }
}

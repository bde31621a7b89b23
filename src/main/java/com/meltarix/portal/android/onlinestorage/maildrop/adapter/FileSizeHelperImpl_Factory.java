/*
 * Supplies FileSizeHelperImpl objects through Dagger's Factory interface, taking the Context from
 * the stored provider each time get runs.
 */
package com.meltarix.portal.android.onlinestorage.maildrop.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileSizeHelperImpl_Factory implements Factory<FileSizeHelperImpl> {
  private final Provider<Context> contextProvider;

  private FileSizeHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileSizeHelperImpl get() {
    // A new helper is built on every call; whether the Context is shared depends only on what the
    // provider returns.
    return newInstance(contextProvider.get());
  }

  public static FileSizeHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new FileSizeHelperImpl_Factory(contextProvider);
  }

  public static FileSizeHelperImpl newInstance(Context context) {
    return new FileSizeHelperImpl(context);
  }
}

/*
 * Dagger factory that builds a new ContactLoader from the Context its provider gives on each get
 * call.
 */
package com.meltarix.portal.android.mail.compose;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactLoader_Factory implements Factory<ContactLoader> {
  private final Provider<Context> contextProvider;

  public ContactLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactLoader get() {
    return newContactLoader(contextProvider.get());
  }

  public static ContactLoader_Factory create(Provider<Context> contextProvider) {
    return new ContactLoader_Factory(contextProvider);
  }

  public static ContactLoader newContactLoader(Context context) {
    return new ContactLoader(context);
  }
}

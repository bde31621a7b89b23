/*
 * Supplies MailQuotaUpsellPreferences built from an Android Context, which get fetches from the
 * stored provider on each call and passes to newInstance.
 */
package com.meltarix.portal.ui.mailqoutaupsell;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailQuotaUpsellPreferences_Factory implements Factory<MailQuotaUpsellPreferences> {
  private final Provider<Context> contextProvider;

  // Stores the provider without resolving it, so the Context is first requested when get runs; a
  // null provider fails only then.
  private MailQuotaUpsellPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailQuotaUpsellPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static MailQuotaUpsellPreferences_Factory create(Provider<Context> contextProvider) {
    return new MailQuotaUpsellPreferences_Factory(contextProvider);
  }

  public static MailQuotaUpsellPreferences newInstance(Context context) {
    return new MailQuotaUpsellPreferences(context);
  }
}

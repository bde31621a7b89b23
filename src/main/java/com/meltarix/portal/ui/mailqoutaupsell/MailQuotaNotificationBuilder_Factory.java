/*
 * Supplies MailQuotaNotificationBuilder instances from an Android Context provider and an
 * activity-options provider, resolving both each time get is called and passing them through
 * newInstance to the constructor.
 */
package com.meltarix.portal.ui.mailqoutaupsell;

import android.content.Context;

import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailQuotaNotificationBuilder_Factory implements Factory<MailQuotaNotificationBuilder> {
  private final Provider<Context> contextProvider;

  // Named without the Provider suffix that the other field uses, but it is a provider like it and
  // is resolved only inside get.
  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  private MailQuotaNotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    this.contextProvider = contextProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }

  // The context provider is asked first, then the options provider; this factory caches neither
  // value.
  @Override
  public MailQuotaNotificationBuilder get() {
    return newInstance(contextProvider.get(), android15ActivityOptionsProvider.get());
  }

  public static MailQuotaNotificationBuilder_Factory create(Provider<Context> contextProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    return new MailQuotaNotificationBuilder_Factory(contextProvider, android15ActivityOptionsProvider);
  }

  public static MailQuotaNotificationBuilder newInstance(Context context,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
    return new MailQuotaNotificationBuilder(context, android15ActivityOptionsProvider);
  }
}

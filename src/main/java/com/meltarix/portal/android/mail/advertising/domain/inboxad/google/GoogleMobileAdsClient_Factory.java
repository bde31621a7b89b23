/*
 * Supplies GoogleMobileAdsClient objects to the Dagger graph and needs no dependencies. create
 * always returns one shared factory held in InstanceHolder, while get builds a new client on every
 * call.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleMobileAdsClient_Factory implements Factory<GoogleMobileAdsClient> {
  @Override
  public GoogleMobileAdsClient get() {
    return newInstance();
  }

  public static GoogleMobileAdsClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleMobileAdsClient newInstance() {
    return new GoogleMobileAdsClient();
  }

  // INSTANCE is created once, when the JVM initializes InstanceHolder. Java class initialization
  // makes that creation thread-safe without explicit locks.
  public static final class InstanceHolder {
    static final GoogleMobileAdsClient_Factory INSTANCE = new GoogleMobileAdsClient_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Dagger factory that builds AndroidRoomTextsUtils from three injected providers. The constructor
 * stores the context, settings and dynamic-data providers. Each get call asks every provider for a
 * value at that moment and passes them to a new AndroidRoomTextsUtils, so every call returns a new
 * object. The static create method is the entry point that wires the three providers into a
 * factory.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.DynamicDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidRoomTextsUtils_Factory implements Factory<AndroidRoomTextsUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<DynamicDataProvider> dynamicDataProvider;

  public AndroidRoomTextsUtils_Factory(Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<DynamicDataProvider> dynamicDataProvider) {
    // These asserts reject null providers only when assertions are enabled. Otherwise a null
    // provider shows up as a NullPointerException on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messengerSettingsProvider != null;
    this.messengerSettingsProvider = messengerSettingsProvider;
    assert dynamicDataProvider != null;
    this.dynamicDataProvider = dynamicDataProvider;
  }

  @Override public AndroidRoomTextsUtils get() {
    // Providers are read in constructor order: context, settings, dynamic data.
    return new AndroidRoomTextsUtils(contextProvider.get(), messengerSettingsProvider.get(), dynamicDataProvider.get())
    ;
  }

  public static Factory<AndroidRoomTextsUtils> create(Provider<Context> contextProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<DynamicDataProvider> dynamicDataProvider) {
    return new AndroidRoomTextsUtils_Factory(contextProvider, messengerSettingsProvider, dynamicDataProvider);
  }
}

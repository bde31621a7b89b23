/*
 * Dagger Factory for the CameraInteractor binding: each get() resolves the Context provider, calls
 * the static ChatModule.provideCameraInteractor method and throws NullPointerException if it
 * returns null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideCameraInteractorFactory implements Factory<CameraInteractor> {
  private final Provider<Context> contextProvider;

  public ChatModule_ProvideCameraInteractorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraInteractor get() {
    return Preconditions.checkNotNull(
        ChatModule.provideCameraInteractor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraInteractor> create(Provider<Context> contextProvider) {
    // Only wraps the constructor.
    return new ChatModule_ProvideCameraInteractorFactory(contextProvider);
  }

  public static CameraInteractor proxyProvideCameraInteractor(Context context) {
    // Direct call with a ready Context, skipping the provider and the null check.
    return ChatModule.provideCameraInteractor(context);
  }
}

/*
 * Builds CodeGrantViewModelFactory objects for Dagger from four providers: an Android Context, a
 * Tracker, a LoginModuleAdapter and an AuthorizationCodeGrantHandler. The providers are held from
 * construction. Each get() asks every one of them for a value and passes the four values to the
 * view-model factory's constructor through newInstance.
 */
package com.meltarix.portal.android.mail.login.authcodegrant;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CodeGrantViewModelFactory_Factory implements Factory<CodeGrantViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  public CodeGrantViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<Tracker> trackerProvider, Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
  }

  // Builds a new CodeGrantViewModelFactory on every call, since no result is kept here. Whether
  // the four dependencies are shared between calls depends only on what their providers return.
  @Override
  public CodeGrantViewModelFactory get() {
    return newInstance(contextProvider.get(), trackerProvider.get(), loginModuleAdapterProvider.get(), authorizationCodeGrantHandlerProvider.get());
  }

  public static CodeGrantViewModelFactory_Factory create(Provider<Context> contextProvider,
      Provider<Tracker> trackerProvider, Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    return new CodeGrantViewModelFactory_Factory(contextProvider, trackerProvider, loginModuleAdapterProvider, authorizationCodeGrantHandlerProvider);
  }

  // Arguments go to the constructor in the same order as the providers are read in get(), so both
  // places must change together if the constructor's parameters change.
  public static CodeGrantViewModelFactory newInstance(Context context, Tracker tracker,
      LoginModuleAdapter loginModuleAdapter,
      AuthorizationCodeGrantHandler authorizationCodeGrantHandler) {
    return new CodeGrantViewModelFactory(context, tracker, loginModuleAdapter, authorizationCodeGrantHandler);
  }
}

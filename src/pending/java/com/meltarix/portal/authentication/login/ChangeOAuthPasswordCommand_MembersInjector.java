/*
 * Dagger members injector for ChangeOAuthPasswordCommand that fills its context, OAuth2 login
 * controller and module adapter fields. Providers are stored at construction; injectMembers
 * resolves them in that order and passes each result to a static setter.
 */
package com.meltarix.portal.authentication.login;

import android.content.Context;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeOAuthPasswordCommand_MembersInjector implements MembersInjector<ChangeOAuthPasswordCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<OAuth2LoginController> loginControllerProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  public ChangeOAuthPasswordCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  /**
   * Stores the providers only; no value is resolved until injection.
   */
  public static MembersInjector<ChangeOAuthPasswordCommand> create(
      Provider<Context> contextProvider, Provider<OAuth2LoginController> loginControllerProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider) {
    return new ChangeOAuthPasswordCommand_MembersInjector(contextProvider, loginControllerProvider, moduleAdapterProvider);
  }

  @Override
  public void injectMembers(ChangeOAuthPasswordCommand instance) {
    // A provider that throws stops injection, leaving the later fields as they were.
    injectContext(instance, contextProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
  }

  /**
   * Setters assign package-visible fields directly and can be called on their own to inject a
   * chosen value.
   */
  public static void injectContext(ChangeOAuthPasswordCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectLoginController(ChangeOAuthPasswordCommand instance,
      OAuth2LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectModuleAdapter(ChangeOAuthPasswordCommand instance,
      AuthenticationModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }
}

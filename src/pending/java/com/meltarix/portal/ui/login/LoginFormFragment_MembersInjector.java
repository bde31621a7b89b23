/*
 * Sets the four injected fields of LoginFormFragment from Dagger providers: injectMembers asks
 * each provider for a value and assigns it through the matching static inject method, which writes
 * the fragment's non-private field directly.
 */
package com.meltarix.portal.ui.login;

import android.content.Context;

import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "squid:MaximumInheritanceDepth",
    "squid:S00101"
})
public final class LoginFormFragment_MembersInjector implements MembersInjector<LoginFormFragment> {
    // Each provider is asked for a value on every injectMembers call, so the binding's scope
    // decides whether instances are shared between fragments.
    private final Provider<Context> contextProvider;

    private final Provider<CommandFactory> commandFactoryProvider;

    private final Provider<Tracker> trackerHelperProvider;

    private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

    public LoginFormFragment_MembersInjector(
        Provider<Context> contextProvider,
        Provider<CommandFactory> commandFactoryProvider,
        Provider<Tracker> trackerHelperProvider,
        Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
        this.contextProvider = contextProvider;
        this.commandFactoryProvider = commandFactoryProvider;
        this.trackerHelperProvider = trackerHelperProvider;
        this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
    }

    // Factory method that only stores the providers; nothing is fetched until injectMembers runs.
    public static MembersInjector<LoginFormFragment> create(
        Provider<Context> contextProvider,
        Provider<CommandFactory> commandFactoryProvider,
        Provider<Tracker> trackerHelperProvider,
        Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider
    ) {
        return new LoginFormFragment_MembersInjector(
            contextProvider,
            commandFactoryProvider,
            trackerHelperProvider,
            authorizationCodeGrantHandlerProvider
        );
    }

    @Override
    public void injectMembers(LoginFormFragment instance) {
        injectContext(instance, contextProvider.get());
        injectCommandFactory(instance, commandFactoryProvider.get());
        injectTrackerHelper(instance, trackerHelperProvider.get());
        injectAuthorizationCodeGrantHandler(instance, authorizationCodeGrantHandlerProvider.get()
        );
    }

    // Static setters let a caller fill a single field without a full injector; they need the
    // fragment's fields to stay non-private.
    public static void injectContext(LoginFormFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectCommandFactory(LoginFormFragment instance, CommandFactory commandFactory) {
        instance.commandFactory = commandFactory;
    }

    public static void injectTrackerHelper(LoginFormFragment instance, Tracker trackerHelper) {
        instance.trackerHelper = trackerHelper;
    }

    public static void injectAuthorizationCodeGrantHandler(LoginFormFragment instance, AuthorizationCodeGrantHandler
        authorizationCodeGrantHandler) {
        instance.authorizationCodeGrantHandler = authorizationCodeGrantHandler;
    }
}

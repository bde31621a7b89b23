/*
 * Wires the registration and token layer for dependency injection. It builds a registration
 * provider from four URL strings in Android resources plus the installation id, a token provider
 * from the REST base URL plus that same id, and an Android login-logic provider from the context.
 * The registration manager is assembled from those three, so the injector must resolve them before
 * it. Every method is @Singleton, so within a matching component the whole chain is built once and
 * shared.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.registration.JavaRegistrationProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.JavaTokenProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.AndroidLoginLogicProvider;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class RegistrationModule {
    @Provides
    @Singleton
    RegistrationProvider getRegistrationProvider(final Context context,
                                                 final MessengerSettings messengerSettings) {
        // Urls is filled field by field; the silent URL and the three information URLs all come
        // from string resources, so they follow resource qualifiers rather than code.
        final JavaRegistrationProvider.Urls registrationUrls = new JavaRegistrationProvider.Urls();
        registrationUrls.serverUrlSilent = context.getResources().getString(R.string.registration_url_silent);
        registrationUrls.serverUrlInformationGmx = context.getString(R.string.registration_url_information_gmx);
        registrationUrls.serverUrlInformationWebDe = context.getString(R.string.registration_url_information_webde);
        registrationUrls.serverUrlInformationMailCom = context.getString(R.string.registration_url_information_mailcom);

        // The id is read once here and handed to the provider, so a later change in settings is
        // not seen by this singleton.
        final String installationIdentification = messengerSettings.getInstallationIdentification();

        return new JavaRegistrationProvider(registrationUrls, installationIdentification);
    }

    @Provides
    @Singleton
    TokenProvider getTokenProvider(final MessengerSettings messengerSettings,
                                   final MessengerConfig messengerConfig) {
        return new JavaTokenProvider(messengerConfig.getRestUrl(),
                messengerSettings.getInstallationIdentification());
    }

    @Provides
    @Singleton
    LoginLogicProvider getLoginLogicProvider(final Context context) {
        return new AndroidLoginLogicProvider(context);
    }

    @Provides
    @Singleton
    RegistrationManager getRegistrationManager(final RegistrationProvider backendProvider,
                                               final TokenProvider tokenProvider,
                                               final LoginLogicProvider loginLogicProvider) {
        return new RegistrationManager(backendProvider, tokenProvider, loginLogicProvider);
    }
}

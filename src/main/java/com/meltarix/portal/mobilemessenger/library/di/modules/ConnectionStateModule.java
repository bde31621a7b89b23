/*
 * Provides one ConnectionStatusPresenter per PresenterManager, reusing the presenter already
 * stored in the manager when there is one.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.Module;
import dagger.Provides;

@Module
public class ConnectionStateModule {

    @Provides
    public ConnectionStatusPresenter provideConnectionStatusPresenter(final PresenterManager presenterManager,
                                                               final RxServerCommunicationServiceBinder binder,
                                                               final Context context) {
        // Looks up a presenter stored under its class; a null result means none has been stored
        // yet.
        ConnectionStatusPresenter connectionStatusPresenter = presenterManager.getPresenter(ConnectionStatusPresenter.class);
        if (connectionStatusPresenter == null) {
            // Built from the application context rather than the injected context, so the stored
            // and reused presenter holds the application-wide one; registering it makes later
            // calls return this same object.
            connectionStatusPresenter = new ConnectionStatusPresenter(binder, context.getApplicationContext(), false);
            presenterManager.setPresenter(connectionStatusPresenter);
        }
        return connectionStatusPresenter;
    }
}

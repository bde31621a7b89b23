package com.meltarix.portal.push;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

import timber.log.Timber;

public class PushController {

    /**
     * A private registrar is created with each controller rather than taken from the dependency
     * graph.
     */
    private final RESTPushRegistrar restPushRegistrar = new RESTPushRegistrar();

    
    @Inject
    PushManager pushManager;

    
    /**
     * pushManager is null until this inject call finishes, so the component must be set up before
     * a controller is constructed.
     */
    public PushController() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Sets up pushing for every account that uses push, or unregisters pushing when switched off
     * for a given account on the server.
     * Clears all push registration states when no account could be set up for push.
     */
    public void setupPushers(boolean forceRegistration){
        Account[] accounts = ComponentProvider.getApplicationComponent().getPreferences().getAccounts();
        // Becomes true once any single account reports a successful push setup; results from later
        // accounts cannot reset it.
        boolean anyPushSetUp = false;

        for (Account account : accounts) {
            Timber.i( "Setting up pushers for account %s", account.getEmail() );

            if (account.isUsingPush()) {
                anyPushSetUp |= pushManager.setupPushing(account, forceRegistration);
                Timber.i("PUSH Setup for %s", account.getEmail());
            } else {
                Timber.i("Push is disabled, remove subscription on the server: %s", account.getEmail());
                pushManager.stopPushing(account);
            }
        }

        // This also runs when there are no accounts at all, and when every account has push
        // switched off.
        if (!anyPushSetUp) {
            Timber.e("No setup Account is push capable");
            restPushRegistrar.clearAllPushRegistrationStates();
        }
    }
}

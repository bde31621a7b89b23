/*
 * Reacts to a refreshed Firebase instance token. When the new token is non-empty, it stores the
 * token in the push preferences and clears the push-registered flag on every account the
 * preferences return. It then asks a new RESTPushRegistrar to register for cloud messaging. The
 * constructor fills the injected context from the application component.
 */
package com.meltarix.portal.push;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.StringUtils;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

import timber.log.Timber;

public class MailFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public static final String FIREBASE_URN_PREFIX = "urn:fcm:";

    @Inject
    Context context;

    public MailFirebaseInstanceIDService() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        String freshToken = FirebaseInstanceId.getInstance().getToken();

        Timber.d("Refreshed token: %s", freshToken);

        // An empty token skips both storing and re-registration.
        if (!StringUtils.isEmpty(freshToken)) {
            new FirebasePushPreferences().storePushToken(freshToken);
            final RESTPushRegistrar registrar = new RESTPushRegistrar();

            Account[] accounts = ComponentProvider.getApplicationComponent().getPreferences()
                    .getAccounts();
            for (Account account : accounts) {
                registrar.setRegisteredForPush(account, false);
            }
            registrar.registerCloudMessaging(true);
        }
    }
}

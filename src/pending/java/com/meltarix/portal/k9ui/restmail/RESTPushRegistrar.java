/*
 * Tracks push-messaging registration for mail accounts. It checks whether Google Play services is
 * available and starts a background task that hands the stored Firebase token to the modules
 * manager. It also keeps a registration flag and an expiry time for each account in a private
 * SharedPreferences file, keyed by the account UUID plus a suffix, so each account has its own
 * pair of entries.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.service.MailService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.meltarix.portal.android.lib.smartdrive.utils.DateFormatUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.push.FirebasePushPreferences;

import javax.inject.Inject;

import timber.log.Timber;

public class RESTPushRegistrar {
    private static final String PROPERTY_SUFFIX_REGISTERED_FOR_PUSH = "_PROPERTY_SUFFIX_REGISTERED_FOR_PUSH";
    private static final String PROPERTY_SUFFIX_EXPIRATION_TIME = "_PROPERTY_SUFFIX_EXPIRATION_TIME";
    public static final String PUSHREGISTRATION_PREFS = "RESTPushRegistrarPrefs";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public static final long PUSH_REGISTRATION_LIFESPAN = 7L * 24L * 60L * 60L * 1000L;
    private FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();

    @Inject
    Context context;

    public RESTPushRegistrar() {
        // Injection fills context, so the application component must already exist when a
        // registrar is built.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public boolean isCloudMessagingSupportedByDevice() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public void registerCloudMessaging() {
        // When Play services is unavailable, nothing is started and no error is reported.
        if (isCloudMessagingSupportedByDevice()) {
            RegisterOnPushService registerOnPushService = new RegisterOnPushService();
            registerOnPushService.execute(context);
        }
    }

    public boolean isRegisteredForCloudMessaging() {
        // True only when the stored Firebase token is neither null nor empty.
        return !TextUtils.isEmpty(firebasePushPreferences.getPushToken());
    }

    public String getFirebaseMessagingURN() {
        // Plain concatenation: a token "abc" gives "urn:fcm:abc", and a null token gives
        // "urn:fcm:null".
        return "urn:fcm:" + firebasePushPreferences.getPushToken();
    }

    public void setRegisteredForPush(final Account account, final boolean isRegistered) {
        // Every call resets the expiry to now plus seven days, including calls with isRegistered
        // false.
        final long lifespanEndtime = System.currentTimeMillis() + PUSH_REGISTRATION_LIFESPAN;
        Timber.d("Setting push registered until: " + DateFormatUtils.formatDate(lifespanEndtime));

        final SharedPreferences.Editor editor = getPushRegistrarPrefs().edit();
        editor.putBoolean(account.getUuid() + PROPERTY_SUFFIX_REGISTERED_FOR_PUSH, isRegistered);
        editor.putLong(account.getUuid() + PROPERTY_SUFFIX_EXPIRATION_TIME, lifespanEndtime);
        // commit writes synchronously, so a following isRegisteredForPush already sees the new
        // values.
        editor.commit();
    }

    public boolean isRegisteredForPush(Account account) {
        final SharedPreferences preferences = getPushRegistrarPrefs();
        boolean isRegistered = preferences.getBoolean(account.getUuid()
                + PROPERTY_SUFFIX_REGISTERED_FOR_PUSH, false);
        // The expiry is checked only for a stored true flag; a missing expiry defaults to -1,
        // which is always in the past, so that account counts as unregistered.
        if (isRegistered) {
            long expirationTimestamp = preferences.getLong(account.getUuid()
                    + PROPERTY_SUFFIX_EXPIRATION_TIME, -1L);
            if (expirationTimestamp < System.currentTimeMillis()) {
                isRegistered = false;
            }
        }
        return isRegistered;
    }

    /**
     * Caution: this will delete all presumably previously existing
     * push registrations ("lifespans").
     */
    public void clearAllPushRegistrationStates() {
        // Removes every key in the file, for all accounts at once.
        getPushRegistrarPrefs().edit().clear().commit();
    }

    private SharedPreferences getPushRegistrarPrefs() {
        return context.getSharedPreferences(PUSHREGISTRATION_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Runs push registration off the main thread; doInBackground ignores its Context arguments and
     * uses the injected context instead.
     */
    public static class RegisterOnPushService extends AsyncTask<Context, String, Boolean> {
        @Inject
        Context context;

        public RegisterOnPushService() {
            ComponentProvider.getApplicationComponent().inject(this);
        }

        @Override
        protected Boolean doInBackground(Context[] contexts) {
            String pushToken = new FirebasePushPreferences().getPushToken();

            if (!TextUtils.isEmpty(pushToken)) {
                // Pushers are restarted before the modules register the token; with no token,
                // neither step happens.
                MailService.actionRestartPushers(this.context, null);
                Timber.d("Start registering push for modules");
                ComponentProvider.getApplicationComponent().getMailApplication().getModulesManager().registerAllModulesForPush(pushToken);
            }
            // Reports true whether or not a token was found.
            return true;
        }
    }
}

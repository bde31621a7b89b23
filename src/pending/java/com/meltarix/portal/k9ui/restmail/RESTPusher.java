/*
 * Registers and unregisters an account's mail folders for server push over REST, sending the
 * device's Firebase token and the folder ids to a subscription URI taken from the store's login
 * data. start and refresh use flags kept by a RESTPushRegistrar to decide whether to register, and
 * registerOnServer then sends a PUT that expects 204. stop sends a DELETE with the receiver URN as
 * a query parameter. The registered-for-push flag is set only after a PUT is sent and cleared only
 * after a DELETE is sent; start and stop log errors instead of throwing them. lastRefresh holds
 * the time of the last attempt, for the caller's refresh scheduling.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Pusher;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RESTPusher implements Pusher {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes; getRefreshInterval returns it.
     */
    private static final int RETRY_INTERVAL = 30 * 60 * 1000;
    private static final String TYPE_MAIL = "MAIL";
    private static final String PARAM_CLIENT_ID = "clientId";
    private static final String PARAM_FOLDER_IDS = "folderIds";
    private static final String PARAM_NOTIFICATION_TYPE = "notificationType";
    private static final String PARAM_PUSHRECEIVERURN = "pushReceiverURN";
    private final Account account;
    private final RESTStore store;
    /**
     * Set by the injection call in the constructor; it is package-private so the injector in the
     * same package can assign it.
     */
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Context context;

    /**
     * Folder names from the latest start call; refresh passes them back into start.
     */
    private List<String> folderNames;
    /**
     * Time of the last registration attempt in epoch milliseconds; 0 until the first attempt.
     */
    private long lastRefresh = 0L;
    private RESTPushRegistrar restPushRegistrar = new RESTPushRegistrar();

    public RESTPusher(RESTStore store) {
        // Injection runs first so that mailProviderClient and context are set before any method
        // uses them.
        ComponentProvider.getApplicationComponent().inject(this);
        this.store = store;
        this.account = store.getAccount();
    }

    @Override
    public void start(List<String> folderNames, boolean forceRegister) {
        this.folderNames = folderNames;
        // forceRegister skips the check. lastRefresh is stamped before the attempt, so a failed
        // registration still counts as a refresh.
        if (needsToRegister() || forceRegister) {
            Timber.d("Registering for REST push: " + account.getEmail());
            setLastRefresh(System.currentTimeMillis());
            registerFoldersforPush();
        } else {
            Timber.d("Skipping registration for REST push: " + account.getEmail());
        }
    }

    /**
     * True only when the device is registered for cloud messaging and this account is not yet
     * marked as registered for push.
     */
    private boolean needsToRegister() {
        return restPushRegistrar.isRegisteredForCloudMessaging() && !restPushRegistrar.isRegisteredForPush(account);
    }

    private void registerFoldersforPush() {
        try {
            // The flag is set only when a request was sent. A false result (no token, no URI or no
            // manager) leaves it unset, so the next start or refresh tries again.
            final boolean registrationSuccessful = registerOnServer();
            if (registrationSuccessful) {
                restPushRegistrar.setRegisteredForPush(account, true);
            }
        } catch (ClientProtocolException e) {
            Timber.e(e, "ClientProtocolException during registration on push server");
        } catch (JSONException e) {
            Timber.e(e, "JSONException during registration on push server");
        } catch (IOException e) {
            Timber.e(e, "IOException during registration on push server");
        } catch (MessagingException e) {
            Timber.e(e, "MessagingException during registration on push server");
        }
    }

    /**
     * Returns true once the PUT request has been sent. It returns false when the token, the
     * subscription URI or the REST manager is missing.
     */
    private synchronized boolean registerOnServer() throws JSONException, IOException, MessagingException {
        boolean isRegistered = false;
        // Logs in first so that getLoginLogic().getPacs() can supply the subscription URI.
        store.loginIfNeeded();
        String uepVersion = store.getLoginLogic()
                .getPacs()
                .getPushSubscriptionUri();

        FirebasePushPreferences pushPreferences = new FirebasePushPreferences();
        String firebaseToken = pushPreferences.getPushToken();

        // The token is checked before the URI, so when both are missing only the token message is
        // logged.
        if (TextUtils.isEmpty(firebaseToken)) {
            Timber.d("No Pushtoken available cant register push");
        } else if (uepVersion != null) {
            Timber.v("RestPusher: registerOnServer w. serviceUri: " + uepVersion);

            Timber.d("registering for account: " + account);
            Timber.d("registering for folders (count): " + (folderNames == null ? "0" : folderNames.size()));

            JSONObject json = new JSONObject();
            json.put(PARAM_CLIENT_ID, account.getUuid());
            json.put(PARAM_NOTIFICATION_TYPE, TYPE_MAIL);
            // For example, token "abc" gives "urn:fcm:abc".
            String pushReceiverURN = "urn:fcm:" + firebaseToken;
            json.put(PARAM_PUSHRECEIVERURN, pushReceiverURN);

            StringBuilder pushFolders = new StringBuilder();

            // Folder names with no matching MailFolder for this account are skipped without a log.
            for (String folderIdValue : folderNames) {
                MailFolder mailFolder = mailProviderClient.getMailFolder(account.getId(), folderIdValue);
                if (mailFolder != null) {
                    // For example, uid "Folder/42" becomes "42".
                    String folderId = String.valueOf(mailFolder.getUid()).replace("Folder/", "");
                    Timber.d("Adding folderId for Push: " + folderId);
                    pushFolders.append(folderId).append(",");
                }
            }
            String folderIds = pushFolders.toString();
            // Drops the trailing comma, so "42,57," becomes "42,57". When no folder matched, the
            // folderIds key is left out of the JSON.
            if (!TextUtils.isEmpty(folderIds)) {
                folderIds = folderIds.substring(0, folderIds.length() - 1);
                json.put(PARAM_FOLDER_IDS, folderIds);
            }

            StringEntity parameterEntity = new StringEntity(json.toString(), HTTP.UTF_8);
            InputStream response = null;
            // The manager comes from the account's remote store, not from the store field. A null
            // manager means nothing is sent and false is returned.
            RESTManager restManager = ((RESTStore) account.getRemoteStore()).getRESTManagerAndLoginIfNecessary();
            if (restManager != null) {
                try {
                    // Expects 204 No Content. The finally block closes the response stream whether
                    // the request returns or throws.
                    response = restManager.doRawPutRequest(uepVersion,
                            "application/json",
                            parameterEntity, null, HttpStatus.SC_NO_CONTENT,
                            true, "application/json");
                } finally {
                    Io.closeQuietly(response);
                }

                Timber.d("registerOnServer(): Successfully registered for push at our server: " + account.getEmail());
                // Reached only when doRawPutRequest returns without throwing.
                isRegistered = true;
            }
        } else {
            Timber.e("No ServiceUri available, cannot register on Server…");
        }
        return isRegistered;
    }

    /**
     * Works like registerOnServer: returns true once a DELETE expecting 204 has been sent, and
     * false when no subscription URI or REST manager is available. Exceptions pass up to stop.
     */
    public boolean stopOnServer() throws JSONException, IOException, MessagingException {
        boolean unregistered = false;
        store.loginIfNeeded();
        String uepVersion = store.getLoginLogic()
                .getPacs()
                .getPushSubscriptionUri();

        if (uepVersion != null) {
            Timber.v("RestPusher: stopOnServer w. serviceUri: " + uepVersion);
            Timber.d("unregistering for account: " + account);
            // Appends "?pushReceiverURN=" followed by the registrar's messaging URN to the
            // subscription URI.
            uepVersion += "?" + PARAM_PUSHRECEIVERURN + "=" + restPushRegistrar.getFirebaseMessagingURN();

            InputStream response = null;
            RESTManager restManager = ((RESTStore) account.getRemoteStore()).getRESTManagerAndLoginIfNecessary();
            if (restManager != null) {
                try {
                    response = restManager.doRawDeleteRequest(uepVersion,
                            HttpStatus.SC_NO_CONTENT,
                            "application/json");

                } finally {
                    Io.closeQuietly(response);
                }
                Timber.d("stopOnServer(): Successfully unregistered for push at our server: " + account.getEmail());
                unregistered = true;
            }
        } else {
            Timber.e("No ServiceUri available, cannot unregister from the Server…");
        }
        return unregistered;
    }

    @Override
    public void stop() {
        try {
            // The flag is cleared only on success, so a failed unregister leaves the account
            // marked as registered.
            boolean stopSuccess = stopOnServer();
            if (stopSuccess) {
                restPushRegistrar.setRegisteredForPush(account, false);
            }
        } catch (ClientProtocolException e) {
            Timber.e(e, "ClientProtocolException during registration on push server");
        } catch (JSONException e) {
            Timber.e(e, "JSONException during registration on push server");
        } catch (IOException e) {
            Timber.e(e, "IOException during registration on push server");
        } catch (MessagingException e) {
            Timber.e(e, "MessagingException during registration on push server");
        }
    }

    @Override
    public void refresh() {
        // Checks needsToRegister here, and start checks it again because forceRegister is false;
        // lastRefresh is stamped both here and in start.
        if (needsToRegister()) {
            Timber.d("Refreshing registration for REST push: " + account.getEmail());
            setLastRefresh(System.currentTimeMillis());
            start(folderNames, false);
        } else {
            Timber.d("Skipping refresh for REST push: " + account.getEmail());
        }
    }

    @Override
    /**
     * How often to refresh the push registration, in milliseconds.
     */
    public int getRefreshInterval() {
        return RETRY_INTERVAL;
    }

    @Override
    public void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    @Override
    public long getLastRefresh() {
        return this.lastRefresh;
    }
}

/*
 * Fetches the account's sender mail addresses from the server as JSON and turns the active ones
 * into Identity objects. It then replaces the identities stored for the account through
 * MailProviderClient and copies the default sender's name and address onto the Account before
 * saving it. updateIdentity sends one Identity back with an HTTP PUT. Both network methods log in
 * first when loginLogic has no pacs, then build their URI from the pacs' account info base URI.
 * The constructor must run its inject call before fetchAndSaveIdentities, because
 * mailProviderClient is only filled there.
 */
package com.meltarix.portal.k9ui.utils;

import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.meltarix.portal.android.lib.login.LoginException;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.helper.Utility;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class for managing identities. Fetching them from server, saving them in
 * database and in accounts. Updating them to the server.
 */
public class ServerSideIdentitiesManager {

    /**
     * Header names and media types for the GET and PUT requests; the keys that follow name fields
     * of each address object in the JSON.
     */
    public static final String ACCEPT = "Accept";
    public static final String ACCEPT_CHARSET = "Accept-Charset";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_MAILADDRESSES_JSON = "application/vnd.ui.trinity.mailaddresses+json";
    public static final String CONTENT_TYPE_MINIMAL_MAILADDRESS = "application/vnd.ui.trinity.minimalmailaddress+json";
    public static final String EMAIL_ADDRESS_DOMAIN_KEY = "domain";
    public static final String EMAIL_ADDRESS_URI_KEY = "uri";
    public static final String EMAIL_ADRESSES_ARRAY_KEY = "address";
    public static final String EMAIL_ADDREEE_ISDEFAULT_RECEIVER_KEY = "defaultReceiverAddress";
    public static final String EMAIL_ADRESS_ISDEFAULT_SENDER_KEY = "defaultSenderAddress";
    public static final String EMAIL_ADDRESS_LOCALPART_KEY = "localpart";
    public static final String EMAIL_ADDRESS_TYPE_KEY = "type";
    public static final String EMAIL_ADDRESS_LOCKED_KEY = "locked";
    public static final String EMAIL_ADDRESS_NAME_KEY = "personal";
    public static final String EMAIL_ADDRESS_PGP_ENABLED_KEY = "pgpEnabled";
    public static final String EMAIL_ADRESS_STATUS_KEY = "state";
    /**
     * fetchIdentities keeps only entries whose state equals this exact value.
     */
    public static final String EMAIL_ADRESS_STATE_ACTIVE = "ACTIVE";

    /**
     * Null until the application component's inject call in the constructor sets it.
     */
    @Inject
    MailProviderClient mailProviderClient;

    private final LoginLogic loginLogic;

    private final Account account;

    public ServerSideIdentitiesManager(LoginLogic loginLogic, Account account) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.loginLogic = loginLogic;
        this.account = account;
    }

    /**
     * Parse and network errors are logged and swallowed, so callers get no signal of failure.
     * Stored identities are removed only after the fetch succeeds, so a failed fetch leaves the
     * old ones in place.
     */
    public void fetchAndSaveIdentities() {
        Timber.d("Fetching Identities now!");
        try {
            List<Identity> identities = fetchIdentities();
            long accountId = account.getId();

            // Nothing is stored and the account is not saved unless the account id is positive.
            if (identities != null && accountId > 0) {
                // Existing rows are cleared first so the stored set matches the server list
                // instead of growing on each refresh.
                mailProviderClient.removeIdentitiesForAccount(accountId);

                for (Identity identity : identities) {
                    // Each identity is stored with the fixed text "signature" as its signature
                    // value.
                    mailProviderClient.addIdentity(accountId, identity.getUri(), identity.getLocalpart(),
                            identity.getDomain(), identity.getName(), identity.getType(), identity.getEmail(),
                            "signature", identity.isLocked(), identity.isPGPEnabled(), identity.isDefaultSender(),
                            identity.isDefaultReceiver());

                    // When the identity has a display name, a second row with a null name is
                    // stored as well. For example, an address with personal "Ann" gives two rows,
                    // one named "Ann" and one unnamed.
                    if (!TextUtils.isEmpty(identity.getName())) {
                        mailProviderClient.addIdentity(accountId, identity.getUri(), identity.getLocalpart(),
                                identity.getDomain(), null, identity.getType(), identity.getEmail(), "signature",
                                identity.isLocked(), identity.isPGPEnabled(), identity.isDefaultSender(),
                                identity.isDefaultReceiver());
                    }

                    // If several entries are marked default sender, the last one in the list sets
                    // the account's name and email.
                    if (identity.isDefaultSender()) {
                        account.setName(identity.getName());
                        account.setEmail(identity.getEmail());
                    }
                }
                // Saved once after the loop, so all name and email changes are persisted together.
                account.save(Preferences.getPreferences(ComponentProvider.getApplicationComponent()
                        .getApplicationContext()));
            }
        } catch (JSONException | IOException e) {
            Timber.e(e, "Error on fetching identities.");
        }
    }

    /**
     * Requests only sender addresses and returns the active ones in server order. An empty address
     * array gives an empty list. Login failures surface as ClientProtocolException, which is an
     * IOException.
     */
    protected LinkedList<Identity> fetchIdentities() throws JSONException, IOException {
        if (loginLogic.getPacs() == null) {
            loginLogic.doLogin();
        }
        String baseURI = loginLogic.getPacs().getAccountInfoBaseURI();
        HttpGet accountGet = new HttpGet(URI.create(baseURI + "/EmailAddress?absoluteURI=false&type=SENDER_ONLY"));

        // Asks for the mail addresses media type in UTF-8.
        Header[] httpServiceProxyHeader = {
                new BasicHeader(ACCEPT, CONTENT_TYPE_MAILADDRESSES_JSON),
                new BasicHeader(ACCEPT_CHARSET, "UTF-8") };
        accountGet.setHeaders(httpServiceProxyHeader);

        HttpResponse response = null;
        String body;
        InputStream inputStream = null;
        try {
            response = loginLogic.doRequest(accountGet);
            HttpEntity entity = response.getEntity();
            // A missing entity is reported as a ClientProtocolException, so the caller sees it as
            // an IOException.
            if (entity == null) {
                throw new ClientProtocolException("response entitiy == null...");
            }
            String charSet = EntityUtils.getContentCharSet(entity);
            inputStream = entity.getContent();
            body = IOUtils.toString(inputStream, charSet);

        } catch (LoginException e) {
            throw new ClientProtocolException("Connection Error getting Identities...", e);

        } finally {
            Io.closeQuietly(inputStream);
            Utility.closeUnusedStream(response);
        }

        JSONObject accountJson = new JSONObject(body);

        LinkedList<Identity> answer = new LinkedList<>();

        // The body must be an object holding an "address" array; getJSONArray throws JSONException
        // otherwise.
        JSONArray identities = accountJson.getJSONArray(EMAIL_ADRESSES_ARRAY_KEY);

        for (int i = 0; i < identities.length(); i++) {
            JSONObject id = identities.getJSONObject(i);

            String status = id.getString(EMAIL_ADRESS_STATUS_KEY);
            // Any state other than "ACTIVE", such as "INACTIVE", is logged as indented JSON and
            // skipped.
            if (status != null && !EMAIL_ADRESS_STATE_ACTIVE.equals(status)) {
                Timber.i("ignoring inactive identity: " + id.toString(3));
                continue;
            }

            String domain = id.getString(EMAIL_ADDRESS_DOMAIN_KEY);
            String localpart = id.getString(EMAIL_ADDRESS_LOCALPART_KEY);
            String uri = id.getString(EMAIL_ADDRESS_URI_KEY);
            // Name and pgpEnabled are optional and default to null and false. The other keys are
            // required, and a missing one throws JSONException and aborts the whole fetch.
            String name = null;
            boolean hasPGPEnabled = false;

            if (id.has(EMAIL_ADDRESS_NAME_KEY)) {
                name = id.getString(EMAIL_ADDRESS_NAME_KEY);
            }

            if (id.has(EMAIL_ADDRESS_PGP_ENABLED_KEY)) {
                hasPGPEnabled = id.getBoolean(EMAIL_ADDRESS_PGP_ENABLED_KEY);
            }

            boolean defaultSenderAddress = id.getBoolean(EMAIL_ADRESS_ISDEFAULT_SENDER_KEY);

            Identity ret = new Identity();
            // The email address is assembled from the localpart and domain.
            ret.setEmail(localpart,domain);
            ret.setName(name);
            ret.setIsDefaultReceiver(id.getBoolean(EMAIL_ADDREEE_ISDEFAULT_RECEIVER_KEY));
            ret.setLocked(id.getBoolean(EMAIL_ADDRESS_LOCKED_KEY));
            ret.setType(id.getString(EMAIL_ADDRESS_TYPE_KEY));
            ret.setIsDefaultSender(defaultSenderAddress);
            ret.setHasPGPEnabled(hasPGPEnabled);
            ret.setUri(uri);

            answer.add(ret);
        }
        return answer;
    }

    /**
     * Returns true only on 204 No Content. Any other status, a JSON error or a login error is
     * logged and gives false. IOException from the request reaches the caller.
     */
    public boolean updateIdentity(Identity identity) throws IOException {
        if (loginLogic.getPacs() == null) {
            loginLogic.doLogin();
        }
        String baseURI = loginLogic.getPacs().getAccountInfoBaseURI();
        // %40 is the percent-encoded '@', so the address sits in one path segment as
        // localpart%40domain.
        HttpPut identityPut = new HttpPut(URI.create(baseURI + "/EmailAddress/" + identity.getLocalpart() + "%40"
                + identity.getDomain()));
        Header[] httpServiceProxyHeader = {
                new BasicHeader(ACCEPT_CHARSET, "UTF-8"),
                new BasicHeader(CONTENT_TYPE, CONTENT_TYPE_MINIMAL_MAILADDRESS) };
        identityPut.setHeaders(httpServiceProxyHeader);
        HttpResponse response = null;
        try {
            // The body carries every editable field. With Android's JSONObject, put with a null
            // name removes the key, so a null name is left out of the body.
            JSONObject identityJson = new JSONObject();
            identityJson.put(EMAIL_ADDRESS_LOCALPART_KEY, identity.getLocalpart());
            identityJson.put(EMAIL_ADDRESS_DOMAIN_KEY, identity.getDomain());
            identityJson.put(EMAIL_ADDRESS_TYPE_KEY, identity.getType());
            identityJson.put(EMAIL_ADDRESS_LOCKED_KEY, identity.isLocked());
            identityJson.put(EMAIL_ADRESS_ISDEFAULT_SENDER_KEY, identity.isDefaultSender());
            identityJson.put(EMAIL_ADDREEE_ISDEFAULT_RECEIVER_KEY, identity.isDefaultReceiver());
            identityJson.put(EMAIL_ADDRESS_NAME_KEY, identity.getName());
            identityJson.put(EMAIL_ADDRESS_PGP_ENABLED_KEY, identity.isPGPEnabled());

            // The body is encoded as UTF-8, matching the Accept-Charset header.
            identityPut.setEntity(new StringEntity(identityJson.toString(), HTTP.UTF_8));
            response = loginLogic.doRequest(identityPut);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                return true;
            }
            Timber.e("Could not update name, Request:" + identityPut.getURI() + " - "
                    + response.getStatusLine().getStatusCode());
        } catch (JSONException e) {
            Timber.e(e, "Exception when updating personal information of e-mail alias");
        } catch (LoginException e) {
            Timber.e(e, "Exception when logging in for updating e-mail alias");
        } finally {
            // Runs on every path, including the early return of true.
            Utility.closeUnusedStream(response);
        }
        return false;
    }
}

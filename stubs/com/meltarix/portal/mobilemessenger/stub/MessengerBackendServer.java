// Stand-in for the messenger's registration server and token gateway, which can't be had: a loopback HTTP server
// that answers the calls of gateway.registration.JavaRegistrationProvider (a phone number's verification process:
// "NumberVerificationCode" sends a code "by SMS" (kept here for the test to read), "MessengerAccountRegistration/{id}"
// checks the code and creates the messenger account with the app's password, "Status/{id}" reports the process) and
// of gateway.token.JavaTokenProvider ("/tokens": phone and password of a registered account get a long-term token,
// an XMPP login token and the account's bare JID; a long-term token renews the login token). The XMPP account lives
// on the local prosody: each issued login token becomes the password of its local part there (prosodyctl register).
// The push token is not handled here: the program hands it over XMPP, which prosody lacks.
// Paths: registration_url_silent -> <base>/registration/, registration_url_information_* -> <base>/information/,
// messenger_rest_url -> <base>/.
package com.meltarix.portal.mobilemessenger.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class MessengerBackendServer {

    /** Wrong codes a verification process takes before it fails. */
    static final int MAX_ATTEMPTS = 3;

    private static final class VerificationProcess {
        final String phone;
        final String code;
        String status = "PHONE_NUMBER_VERIFICATION_CODE_REQUESTED";
        int wrongAttempts;

        VerificationProcess(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private static final class Account {
        final String phone;
        final String password;
        final String jid;
        String ltsToken;

        Account(String phone, String password, String jid) {
            this.phone = phone;
            this.password = password;
            this.jid = jid;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final File prosodyConfig;
    private final String xmppDomain;
    private final Map<String, VerificationProcess> processes = new HashMap<>();
    /** The last code sent to each phone number. */
    private final Map<String, String> smsOutbox = new HashMap<>();
    private final Map<String, Account> accountsByPhone = new HashMap<>();

    /**
     * @param port          the port of the settings' URLs
     * @param prosodyConfig the local prosody's configuration (build/prosody/prosody.cfg.lua)
     * @param xmppDomain    the XMPP domain the accounts are created on (messenger_domain)
     */
    public MessengerBackendServer(int port, File prosodyConfig, String xmppDomain) throws IOException {
        this.prosodyConfig = prosodyConfig;
        this.xmppDomain = xmppDomain;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/registration/", this::registration);
        server.createContext("/information/", this::information);
        server.createContext("/tokens", this::tokens);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The verification code last sent by SMS to the phone number, or null. */
    public synchronized String codeSentTo(String phone) {
        return smsOutbox.get(phone);
    }

    /** The bare JID of the account registered for the phone number, or null. */
    public synchronized String jidOf(String phone) {
        Account account = accountsByPhone.get(phone);
        return account == null ? null : account.jid;
    }

    private synchronized void registration(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/registration/".length());
        JsonObject body = readJson(exchange);
        if (path.equals("NumberVerificationCode")) {
            String phone = string(body, "mobileNumber");
            String processId = string(body, "processId");
            if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}") || processId == null) {
                reply(exchange, 400, error("PHONE_NUMBER_INVALID"));
                return;
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            processes.put(processId, new VerificationProcess(phone, code));
            smsOutbox.put(phone, code);
            reply(exchange, 201, status(processes.get(processId).status));
        } else if (path.startsWith("MessengerAccountRegistration/")) {
            VerificationProcess process = processes.get(path.substring("MessengerAccountRegistration/".length()));
            if (process == null || !process.phone.equals(string(body, "mobileNumber"))) {
                reply(exchange, 404, error("unknown process"));
                return;
            }
            if (!process.status.equals("PHONE_NUMBER_VERIFICATION_CODE_REQUESTED")
                    && !process.status.equals("PHONE_NUMBER_VERIFICATION_FAILED_ATTEMPT")) {
                reply(exchange, 409, status(process.status));
                return;
            }
            String password = string(body, "password");
            if (process.code.equals(string(body, "numberVerificationCode")) && password != null) {
                accountsByPhone.put(process.phone, new Account(process.phone, password,
                        "m" + process.phone.substring(1) + "@" + xmppDomain));
                process.status = "SILENT_ACCOUNT_CREATION_SUCCEEDED";
            } else {
                process.status = ++process.wrongAttempts < MAX_ATTEMPTS
                        ? "PHONE_NUMBER_VERIFICATION_FAILED_ATTEMPT" : "PHONE_NUMBER_VERIFICATION_ERROR";
            }
            reply(exchange, 200, status(process.status));
        } else {
            reply(exchange, 404, error("not found"));
        }
    }

    private synchronized void information(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/information/".length());
        VerificationProcess process = path.startsWith("Status/") ? processes.get(path.substring("Status/".length())) : null;
        if (process == null) {
            reply(exchange, 404, error("unknown process"));
        } else {
            reply(exchange, 200, status(process.status));
        }
    }

    private synchronized void tokens(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = readJson(exchange);
        JsonObject result = new JsonObject();
        if (type.contains("login-credentials-v2")) {
            Account account = accountsByPhone.get(string(body, "phone"));
            if (account == null || !account.password.equals(string(body, "password"))) {
                reply(exchange, 400, error(account == null ? "user_not_found" : "invalid_credentials"));
                return;
            }
            account.ltsToken = newToken();
            result.addProperty("lts_token", account.ltsToken);
            result.addProperty("jabber_token", newLoginToken(account));
            result.addProperty("jid", account.jid);
        } else if (type.contains("lts-token-v3")) {
            Account account = null;
            for (Account candidate : accountsByPhone.values()) {
                if (candidate.ltsToken != null && candidate.ltsToken.equals(string(body, "lts_token"))) {
                    account = candidate;
                }
            }
            if (account == null) {
                reply(exchange, 400, error("token_invalid"));
                return;
            }
            result.addProperty("jabber_token", newLoginToken(account));
            result.addProperty("jid", account.jid);
            result.addProperty("phone", account.phone);
        } else {
            // e-mail credentials (v1): no account here has an e-mail address
            reply(exchange, 400, error("user_not_found"));
            return;
        }
        reply(exchange, 201, result);
    }

    /** A new XMPP login token, made the account's password on the XMPP server. */
    private String newLoginToken(Account account) throws IOException {
        String token = newToken();
        Process prosodyctl = new ProcessBuilder("prosodyctl", "--config", prosodyConfig.getAbsolutePath(), "register",
                account.jid.substring(0, account.jid.indexOf('@')), xmppDomain, token)
                .redirectErrorStream(true).start();
        prosodyctl.getInputStream().transferTo(OutputStream.nullOutputStream());
        try {
            if (prosodyctl.waitFor() != 0) {
                throw new IOException("prosodyctl register failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject json = gson.fromJson(reader, JsonObject.class);
            return json == null ? new JsonObject() : json;
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static JsonObject status(String status) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        return json;
    }

    private static JsonObject error(String error) {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        return json;
    }

    private void reply(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

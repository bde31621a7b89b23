// Stand-in for the sign-in (OAuth2 token) server, which can't be had: a loopback HTTP server whose token endpoint
// answers the authorization_code and refresh_token grants. Issued refresh tokens stay valid until revoked; an
// unknown one is answered with invalid_grant. Point a brand's "token-endpoint" (OAuth2 config) at getTokenUrl().
package com.meltarix.portal.authentication;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SignInServer {

    private final HttpServer server;
    private final Set<String> refreshTokens = new HashSet<>();
    private int issued;

    public SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", this::token);
        server.start();
    }

    public String getTokenUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
    }

    /** A refresh token the server accepts, as after a login. */
    public synchronized String issueRefreshToken() {
        String token = "rt-" + (++issued);
        refreshTokens.add(token);
        return token;
    }

    public synchronized void revoke(String refreshToken) {
        refreshTokens.remove(refreshToken);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String grant = form.get("grant_type");
        String body;
        int status = 200;
        if ("authorization_code".equals(grant) && form.get("code") != null && form.get("code_verifier") != null
                || "refresh_token".equals(grant) && refreshTokens.contains(form.get("refresh_token"))) {
            issued++;
            body = "{\"access_token\":\"at-" + issued + "\",\"token_type\":\"Bearer\",\"expires_in\":3600"
                    + ("authorization_code".equals(grant) ? ",\"refresh_token\":\"" + issueRefreshToken() + "\"" : "") + "}";
        } else {
            status = 400;
            body = "{\"error\":\"invalid_grant\",\"error_description\":\"Perm.INVALID_GRANT\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

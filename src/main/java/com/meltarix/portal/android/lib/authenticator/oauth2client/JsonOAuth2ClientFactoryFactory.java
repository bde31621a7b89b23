/*
 * Looks up the OAuth 2.0 client configuration for a brand key in JSON supplied by a
 * CredentialStore. The JSON must be an object whose keys are brand strings and whose values map
 * onto JsonOAuth2ClientFactory. Every call fetches and parses it anew with a new ObjectMapper, so
 * nothing is cached between calls.
 */
package com.meltarix.portal.android.lib.authenticator.oauth2client;

import android.content.res.Resources;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

@SuppressWarnings({"checkstyle:AbbreviationAsWordInName"})
public final class JsonOAuth2ClientFactoryFactory implements OAuth2ClientFactoryFactory {

    private final CredentialStore credentialStore;
    private final Resources resources;

    public JsonOAuth2ClientFactoryFactory(CredentialStore credentialStore, Resources resources) {
        this.credentialStore = credentialStore;
        this.resources = resources;
    }

    @Override
    public OAuth2ClientFactory oAuth2ClientFactory(String brand) {
        ObjectMapper mapper = new ObjectMapper();
        // Keys that the factory and credentials classes do not declare are skipped instead of
        // failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            TypeReference<Map<String, JsonOAuth2ClientFactory>> documentType = new TypeReference<Map<String, JsonOAuth2ClientFactory>>() {
            };
            Map<String, JsonOAuth2ClientFactory> config = mapper.readValue(credentialStore.provideCredentialJson(resources), documentType);
            if (!config.containsKey(brand)) {
                // This exception is caught just below, so callers only see it as the cause of a
                // RuntimeException.
                throw new IllegalArgumentException(String.format("No OAuth2 config for brand '%s' found.", brand));
            }
            return config.get(brand);
        } catch (Exception e) {
            throw new RuntimeException(String.format("Can't read OAuth2 config for brand '%s'.", brand), e);
        }
    }
}

/*
 * Holds the authority configs that Jackson reads for one brand and answers lookups by authority
 * name with a linear scan of that list. Jackson picks each list element's class from its "type"
 * property, and the name DavAuthorityConfig maps to the DavAuthorityConfig class.
 */
package com.meltarix.portal.authorities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.meltarix.davsync.syncservice.setup.AuthorityConfig;
import com.meltarix.davsync.syncservice.setup.DavAuthorityConfig;

import java.util.List;

final class JsonAuthorityConfigFactory implements AuthorityConfigFactory {

    private final List<AuthorityConfig> authorities;

    @JsonCreator
    public JsonAuthorityConfigFactory(
        @JsonProperty("authorities")
        @JsonSubTypes({
            @JsonSubTypes.Type(name = "DavAuthorityConfig", value = DavAuthorityConfig.class),
        })
        @JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
        @SuppressWarnings("SameParameterValue")
        final List<AuthorityConfig> authorities) {
        this.authorities = authorities;
    }

    @Override
    public boolean hasAuthority(String authority) {
        for (AuthorityConfig authConfig : authorities) {
            // This calls equals on the argument, so a null authority throws NullPointerException.
            // If two entries share a name, the first one in the list wins, here and in
            // authorityConfig.
            if (authority.equals(authConfig.authority())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AuthorityConfig authorityConfig(String authority) {
        for (AuthorityConfig authConfig : authorities) {
            if (authority.equals(authConfig.authority())) {
                return authConfig;
            }
        }
        // Same fallback as EmptyAuthorityConfigFactory, so a lookup after hasAuthority returned
        // false still yields a non-null config.
        return UnsyncableAuthorityConfig.INSTANCE;
    }
}

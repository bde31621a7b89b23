/*
 * Picks the authority configuration for an account brand by parsing a raw JSON resource that maps
 * brand value strings to JsonAuthorityConfigFactory objects. A null brand, or a brand with no
 * entry in the resource, gets an EmptyAuthorityConfigFactory.
 */
package com.meltarix.portal.authorities;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.portal.android.mail.account.data.AccountBrand;
import com.meltarix.portal.mail.R;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

public final class JsonAuthorityConfigFactoryFactory implements AuthorityConfigFactoryFactory {
    private final Context context;

    public JsonAuthorityConfigFactoryFactory(Context context) {
        this.context = context;
    }

    @Override
    public AuthorityConfigFactory authorityConfigFactory(AccountBrand accountBrand) {
        if (accountBrand == null) {
            return new EmptyAuthorityConfigFactory();
        }
        final String stringBrand = accountBrand.getValue();
        // Every call creates a fresh mapper and reads the whole resource. Unknown JSON properties
        // are ignored rather than failing the parse.
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try (InputStream stream = context.getResources().openRawResource(R.raw.authority_config)) {
            final Map<String, JsonAuthorityConfigFactory> allBrands = objectMapper
                .readValue(stream, new TypeReference<Map<String, JsonAuthorityConfigFactory>>() {});
            return allBrands.containsKey(stringBrand)
                ? Objects.requireNonNull(allBrands.get(stringBrand)) : new EmptyAuthorityConfigFactory();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Can't read authority config for stringBrand '%s'.", stringBrand), e);
        }
    }
}

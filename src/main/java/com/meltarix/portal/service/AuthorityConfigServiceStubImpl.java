/*
 * Answers remote binder requests for a sync authority's configuration. authorityConfig maps the
 * given Android account to the portal's own account through Preferences and turns that account's
 * brand number into an AccountBrand. It then picks the JSON-based config factory for that brand
 * and wraps the config it returns for the authority in a ParcelableAuthorityConfig for the reply.
 */
package com.meltarix.portal.service;

import android.accounts.Account;
import android.os.RemoteException;

import com.meltarix.davsync.syncservice.setup.ParcelableAuthorityConfig;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.account.data.AccountBrand;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;

public class AuthorityConfigServiceStubImpl extends com.meltarix.davsync.syncservice.AuthorityConfigService.Stub {

    private final JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory;

    private final Preferences preferences;

    public AuthorityConfigServiceStubImpl(
            final JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory,
            final Preferences preferences) {
        this.jsonAuthorityConfigFactoryFactory = jsonAuthorityConfigFactoryFactory;
        this.preferences = preferences;
    }

    @Override
    public ParcelableAuthorityConfig authorityConfig(
            final String authority,
            final Account account) throws RemoteException {

        com.meltarix.portal.account.Account accountAccount = preferences.getAccountByAndroidAccount(account);
        // An Android account with no matching portal account gives a null brand, which is passed
        // on to authorityConfigFactory unchanged.
        AccountBrand accountBrand = accountAccount != null ? AccountBrand.getFromInt(accountAccount.getBrand()) : null;
        return new ParcelableAuthorityConfig(
                jsonAuthorityConfigFactoryFactory.authorityConfigFactory(accountBrand).authorityConfig(authority));
    }
}

package com.meltarix.portal.authorities;

import com.meltarix.portal.android.mail.account.data.AccountBrand;

/**
 * Gives the {@link AuthorityConfigFactory} of a brand.
 */
public interface AuthorityConfigFactoryFactory {

    /**
     * @return the authority config factory for the given brand
     */
    AuthorityConfigFactory authorityConfigFactory(AccountBrand accountBrand);
}

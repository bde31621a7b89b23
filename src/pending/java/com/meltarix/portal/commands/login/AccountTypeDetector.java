/*
 * Picks the setup controller for a mail domain by asking AccountProviderDetector for a provider
 * and wrapping any provider it finds in RestAccountSetUpController.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;
import android.net.ConnectivityManager;

import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.setup.AccountProviderDetector;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import dagger.Reusable;

import java.io.IOException;

import timber.log.Timber;

/**
 * Class determines the account type for a given domain.
 */
@Reusable
public class AccountTypeDetector {

    /**
     * Builds a new provider detector on every call from the context's resources and connectivity
     * service, and passes the brand from the package name into the lookup. An IOException becomes
     * error type 1 and a null provider becomes error type 2, so callers only ever see
     * AutomaticAccountSetupException.
     */
    public AccountSetUpInterface detect(String domain, Context context) throws AutomaticAccountSetupException {
        Provider provider;
        try {
            final AccountProviderDetector providerDetector =
                    new AccountProviderDetector(context.getResources(), (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

            provider = providerDetector.findProviderForDomain(domain, BrandHelper.detectBrand(context.getPackageName()));
        } catch (IOException e) {
            Timber.e(e, "IOException while finding provider");
            throw new AutomaticAccountSetupException(1);
        }
        if (provider == null) {
            throw new AutomaticAccountSetupException(2);
        }
        return new RestAccountSetUpController(provider);

    }
}

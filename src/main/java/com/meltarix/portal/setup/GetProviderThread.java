/*
 * Worker thread that makes one findProviderForDomain call for a fixed domain, using the brand
 * detected from the context's package name. It stores the result for getProvider, which should be
 * read only after the thread has been joined.
 */
package com.meltarix.portal.setup;

import android.content.Context;

import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import java.io.IOException;

import timber.log.Timber;

class GetProviderThread extends Thread {

    private final String domain;

    private final AccountProviderDetector accountProviderDetector;

    private Provider provider;

    protected Context context;

    public GetProviderThread(Context context, String domain, AccountProviderDetector accountProviderDetector){
        this.context = context;
        this.domain = domain;
        this.accountProviderDetector = accountProviderDetector;
    }

    @Override
    public void run() {
       // A null domain or an IOException leaves provider null.
       if(domain != null){
           try {
               provider = accountProviderDetector.findProviderForDomain(domain, BrandHelper.detectBrand(context.getPackageName()));
           } catch (IOException e) {
               Timber.e(e, "Failed!");
           }
       }

        // drop the context reference once done
        context = null;
    }

    public Provider getProvider() {
        return provider;
    }
}
